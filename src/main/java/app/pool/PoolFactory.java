/*
 * Builds object pools over androidx Pools that create instances on demand when the pool is empty.
 * FactoryPool wraps an inner pool with a factory and a resetter. Acquire takes a pooled instance
 * or makes a new one. Release resets the instance and hands it back. Both flip the released flag
 * in a Poolable's tracker state.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class PoolFactory {
    /**
     * Leaves instances untouched. Create uses it, so released objects keep their state.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        public void reset(Object instance) {
        }
    };

    /**
     * Object Pool 池
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final ObjectFactory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, ObjectFactory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = this.pool.acquire();
            if (result == null) {
                result = this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Marks the instance as in use, whether it was reused or newly made.
            if (result instanceof Poolable) {
                ((PoolState.Tracker) ((Poolable) result).getPoolState()).released = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((PoolState.Tracker) ((Poolable) instance).getPoolState()).released = true;
            }
            // The reset runs before the hand-back, so an object is already reset when the next
            // acquire can get it.
            this.resetter.reset(instance);
            // Returns the inner pool's result. When the pool is full, the instance is not kept and
            // false comes back.
            return this.pool.release(instance);
        }
    }

    public interface ObjectFactory<T> {
        T create();
    }

    public interface Poolable {
        PoolState getPoolState();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static <T extends Poolable> Pools.Pool<T> create(int maxPoolSize, ObjectFactory<T> factory) {
        // SynchronizedPool locks around acquire and release and keeps at most maxPoolSize idle
        // instances.
        return new FactoryPool(new Pools.SynchronizedPool(maxPoolSize), factory, NO_OP_RESETTER);
    }
}
