package f.c.a.s.i;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Wraps a pool so an empty acquire falls back to the factory, and flags d_2 objects through their
 * d_2.b marker: set on release, cleared on acquire.
 */
public final class a {

    public interface b<T> {
        T a();
    }

    public interface e_2<T> {
        void a(@NonNull T object);
    }

    public interface d_2 {
        @NonNull
        f.c.a.s.i.d_2 g();
    }

    // Leaves released objects unchanged
    public static final e_2<Object> a_4 = new e_2<Object>() {
        @Override
        public void a(@NonNull Object object) {
        }
    };

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T extends d_2> Pools.Pool<T> a(int size,
                                                  @NonNull b<T> factory) {
        // SimplePool needs a size above zero; once it holds size objects, further releases are
        // refused.
        Pools.Pool<T> pool = new Pools.SimplePool<>(size);
        return new c_2<>(pool, factory, (e_2<T>) (e_2<?>) a_4);
    }

    public static final class c_2<T> implements Pools.Pool<T> {
        @NonNull
        public final Pools.Pool<T> c;
        @NonNull
        public final b<T> a_4;
        @NonNull
        public final e_2<T> b;

        public c_2(@NonNull Pools.Pool<T> pool, @NonNull b<T> factory,
                   @NonNull e_2<T> resetter) {
            this.c = pool;
            this.a_4 = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            T result = c.acquire();
            // An empty pool is not an error: a new instance is built, and logged only when VERBOSE
            // is enabled.
            if (result == null) {
                result = a_4.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", new StringBuilder("Created new ").append(result.getClass()).toString());
                }
            }
            // Clearing the flag marks the object in use; d_2.b.a() throws while it is set.
            if (result instanceof d_2) {
                ((f.c.a.s.i.d_2.b) ((d_2) result).g()).a = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T releasing) {
            // The flag is set before reset and return, so a later check on this object fails.
            if (releasing instanceof d_2) {
                ((f.c.a.s.i.d_2.b) ((d_2) releasing).g()).a = true;
            }
            b.a(releasing);
            // False when the pool is full; the object is then not kept.
            return c.release(releasing);
        }
    }

}
