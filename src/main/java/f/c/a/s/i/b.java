package f.c.a.s.i;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Factory for pooled lists: every call returns a new, empty ArrayList.
 */
public class b implements a.b {
    @Override
    @NonNull
    public Object a() {
        return new ArrayList<>();
    }
}
