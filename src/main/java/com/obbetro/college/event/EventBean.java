package com.obbetro.college.event;

/**
 * The event type of the EventBus subscribers in BaseActivity and BaseFragment. Nothing posts one,
 * so it carries no fields.
 */
public class EventBean {
}
