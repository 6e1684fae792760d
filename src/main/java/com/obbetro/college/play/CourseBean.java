package com.obbetro.college.play;

/**
 * One course of the chapter tree that ItemClickListener expands and hides. The listener only
 * passes it through, so it carries no fields.
 */
public class CourseBean {
}
