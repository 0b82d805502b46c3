package com.google.firebase.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** Stand-in for Firebase's event bus: b subscribes a handler to a type, a publishes an event. */
public class d_2 {

    private final List<Consumer<a_2<?>>> subscribers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void b(Class<T> type, Executor executor, b_2<T> handler) {
        subscribers.add(event -> {
            if (event.b() == type)
                executor.execute(() -> handler.a((a_2<T>) event));
        });
    }

    public void a(a_2<?> event) {
        for (Consumer<a_2<?>> subscriber : subscribers)
            subscriber.accept(event);
    }
}
