package f.c.a.s.i;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Resetter that empties a pooled list; any object that is not a List fails the cast.
 */
public class c_2 implements a.e_2 {
    @Override
    public void a(@NonNull Object object) {
        ((List<?>) object).clear();
    }
}
