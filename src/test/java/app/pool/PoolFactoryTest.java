/*
 * Checks the pools made by PoolFactory.create: a released object comes back on the next acquire,
 * its Tracker flag follows it in and out of the pool, and an empty pool builds a fresh object with
 * the supplied factory.
 */
package app.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolFactoryTest {

    static class Item implements PoolFactory.Poolable {
        final PoolState.Tracker state = new PoolState.Tracker();

        @Override
        public PoolState getPoolState() {
            return state;
        }
    }

    @Test
    public void releasedObjectsAreReusedAndEmptyPoolMakesNew() {
        Pools.Pool<Item> pool = PoolFactory.create(2, Item::new);
        Item first = pool.acquire();
        assertFalse(first.state.released);
        assertTrue(pool.release(first));
        assertTrue(first.state.released);
        assertSame(first, pool.acquire());
        assertFalse(first.state.released);
        // The only pooled Item was just taken, so the pool is empty and Item::new supplies
        // another.
        assertNotSame(first, pool.acquire());
    }
}
