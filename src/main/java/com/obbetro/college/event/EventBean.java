package com.obbetro.college.event;

/**
 * The event type of the EventBus subscribers in BaseActivity and BaseFragment. Nothing posts one
 * yet, so it carries no fields.
 */
public class EventBean {
}
