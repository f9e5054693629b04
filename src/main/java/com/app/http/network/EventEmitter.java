package com.app.http.network;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Named events with listeners; emit calls each listener of the event on the calling thread, in
 * the order they were added.
 */
public class EventEmitter {

    private final ConcurrentHashMap<String, ConcurrentLinkedQueue<Listener>> callbacks = new ConcurrentHashMap<>();

    public EventEmitter on(String event, Listener fn) {
        ConcurrentLinkedQueue<Listener> listeners = callbacks.get(event);
        if (listeners == null) {
            listeners = new ConcurrentLinkedQueue<>();
            ConcurrentLinkedQueue<Listener> old = callbacks.putIfAbsent(event, listeners);
            if (old != null) {
                listeners = old;
            }
        }
        listeners.add(fn);
        return this;
    }

    /**
     * Like on, returning a handle that removes just this listener.
     */
    public Handle onHandle(String event, Listener fn) {
        on(event, fn);
        return new Handle(event, fn);
    }

    public EventEmitter emit(String event, Object... args) {
        ConcurrentLinkedQueue<Listener> listeners = callbacks.get(event);
        if (listeners != null) {
            for (Listener fn : listeners) {
                fn.call(args);
            }
        }
        return this;
    }

    /**
     * Removes every listener of every event.
     */
    public EventEmitter off() {
        callbacks.clear();
        return this;
    }

    public EventEmitter off(String event) {
        callbacks.remove(event);
        return this;
    }

    public EventEmitter off(String event, Listener fn) {
        ConcurrentLinkedQueue<Listener> listeners = callbacks.get(event);
        if (listeners != null) {
            listeners.remove(fn);
        }
        return this;
    }

    public interface Listener {
        void call(Object... args);
    }

    public class Handle {
        private final String event;
        private final Listener fn;

        Handle(String event, Listener fn) {
            this.event = event;
            this.fn = fn;
        }

        public void off() {
            EventEmitter.this.off(event, fn);
        }
    }
}
