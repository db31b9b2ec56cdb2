package cn.com.draralor.jrdlibrary.bus;

import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * In-process message bus between view models. A message goes to every registration with an equal
 * token (and, for a message with a payload, a class the payload is an instance of). Delivery is
 * synchronous on the sender's thread.
 */
public class Messenger {
    private static Messenger defaultInstance;

    private final List<Registration> registrations = new ArrayList<>();

    public static synchronized Messenger getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new Messenger();
        }
        return defaultInstance;
    }

    /**
     * Runs action whenever send(token) is called with an equal token.
     */
    public void register(Object recipient, Object token, BindingAction action) {
        synchronized (registrations) {
            registrations.add(new Registration(recipient, token, null, action, null));
        }
    }

    /**
     * Runs consumer whenever send(message, token) is called with an equal token and a message of
     * type tClass.
     */
    public <T> void register(Object recipient, Object token, Class<T> tClass, BindingConsumer<T> consumer) {
        synchronized (registrations) {
            registrations.add(new Registration(recipient, token, tClass, null, consumer));
        }
    }

    public void send(Object token) {
        for (Registration r : snapshot()) {
            if (r.action != null && r.token.equals(token)) {
                r.action.call();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void send(T message, Object token) {
        for (Registration r : snapshot()) {
            if (r.consumer != null && r.token.equals(token) && r.type.isInstance(message)) {
                ((BindingConsumer<Object>) r.consumer).call(message);
            }
        }
    }

    /**
     * Removes every registration of recipient.
     */
    public void unregister(Object recipient) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (registrations.get(i).recipient == recipient) {
                    registrations.remove(i);
                }
            }
        }
    }

    private List<Registration> snapshot() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    private static class Registration {
        final Object recipient;
        final Object token;
        final Class<?> type;
        final BindingAction action;
        final BindingConsumer<?> consumer;

        Registration(Object recipient, Object token, Class<?> type, BindingAction action, BindingConsumer<?> consumer) {
            this.recipient = recipient;
            this.token = token;
            this.type = type;
            this.action = action;
            this.consumer = consumer;
        }
    }
}
