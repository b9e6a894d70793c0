/*
 * Keeps a per-thread stack of particle sources, so code that emits particles can learn which block
 * or effect caused them without passing ids down. Each push links a new Scope to the thread's
 * current top and makes it current; closing it restores the previous one. Scopes must be closed on
 * the same thread in reverse push order, which suits try-with-resources.
 */
package dev.mimevan.core;

/** Source stack for particle emissions. Children inherit missing source IDs. */
public final class ParticleContext {
    private static final ThreadLocal<Scope> CURRENT = new ThreadLocal<>();
    private ParticleContext() {}

    public static ParticleSource current() { Scope scope = CURRENT.get(); return scope == null ? ParticleSource.UNKNOWN : scope.source; }

    /**
     * A null argument inherits the parent's value: with top (stone, glow), pushBlock("dirt") gives
     * (dirt, glow).
     */
    public static Scope push(String blockId, String effectId) {
        ParticleSource parent = current();
        return pushExact(new ParticleSource(blockId == null ? parent.blockId() : blockId,
                effectId == null ? parent.effectId() : effectId));
    }
    public static Scope pushBlock(String blockId) { return push(blockId, null); }
    public static Scope pushEffect(String effectId) { return push(null, effectId); }
    public static Scope pushExact(ParticleSource source) {
        Scope scope = new Scope(source == null ? ParticleSource.UNKNOWN : source, CURRENT.get());
        CURRENT.set(scope);
        return scope;
    }

    public static final class Scope implements AutoCloseable {
        private final ParticleSource source;
        private final Scope previous;
        private final Thread owner = Thread.currentThread();
        private boolean closed;
        private Scope(ParticleSource source, Scope previous) { this.source = source; this.previous = previous; }
        /**
         * Closing twice is a no-op; closing off-thread or out of stack order throws without
         * changing state.
         */
        @Override public void close() {
            if (closed) return;
            if (Thread.currentThread() != owner || CURRENT.get() != this)
                throw new IllegalStateException("Particle source scopes must close on their owner thread in stack order");
            closed = true;
            // Removing rather than setting null clears the thread-local entry when the bottom
            // scope closes.
            if (previous == null) CURRENT.remove();
            else CURRENT.set(previous);
        }
    }
}
