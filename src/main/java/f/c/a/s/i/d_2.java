package f.c.a.s.i;

/**
 * The private constructor limits subclasses to the nested ones.
 */
public abstract class d_2 {

    private d_2() {
    }

    public abstract void a();

    public static class b extends d_2 {

        /**
         * Volatile, so a release on one thread is seen by a check on another.
         */
        public volatile boolean a;

        public b() {
            super();
        }

        @Override
        public void a() {
            if (a) {
                throw new IllegalStateException("Already released");
            }
        }

    }

}
