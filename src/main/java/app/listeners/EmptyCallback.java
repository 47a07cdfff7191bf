package app.listeners;

// Callback with no operation
public final class EmptyCallback implements e2.b_2 {
    @Override
    public final void a() {}
}
