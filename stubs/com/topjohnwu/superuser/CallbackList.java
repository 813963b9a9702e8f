// Stand-in for libsu's CallbackList, written for this project, where commands run through sh on
// this machine, which plays the rooted device: a list that hands each line to onAddElement as the
// line is added, so a job's output can be streamed while the command runs.
package com.topjohnwu.superuser;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public abstract class CallbackList<E> extends AbstractList<E> {
    private final List<E> base = new ArrayList<>();

    protected CallbackList() {
    }

    // Called for each added element; on the main thread when there is a main looper, as in libsu.
    public abstract void onAddElement(E e);

    @Override
    public synchronized E get(int index) {
        return base.get(index);
    }

    @Override
    public synchronized E set(int index, E element) {
        return base.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        synchronized (this) {
            base.add(index, element);
        }
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null || mainLooper == Looper.myLooper()) {
            onAddElement(element);
        } else {
            new Handler(mainLooper).post(() -> onAddElement(element));
        }
    }

    @Override
    public synchronized E remove(int index) {
        return base.remove(index);
    }

    @Override
    public synchronized int size() {
        return base.size();
    }
}
