package app.pool;

/**
 * Pool bookkeeping that a Poolable object hands to PoolFactory's pools.
 */
public abstract class PoolState {

    /**
     * Records whether the object is back in its pool (released) or handed out.
     */
    public static final class Tracker extends PoolState {
        public volatile boolean released;
    }
}
