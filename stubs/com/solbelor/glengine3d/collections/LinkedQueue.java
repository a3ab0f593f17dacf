package com.solbelor.glengine3d.collections;

import java.util.LinkedList;

/**
 * Engine stand-in (see README): a first-in, first-out queue of objects.
 */
public class LinkedQueue {
    private final LinkedList<Object> items = new LinkedList<Object>();

    public void push(Object item) {
        items.addLast(item);
    }

    public Object pop() {
        return items.pollFirst();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
