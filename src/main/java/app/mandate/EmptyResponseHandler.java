package app.mandate;

import java.util.TreeMap;

/**
 * The error callback does nothing; j returns a new empty sorted map on each call.
 */
public final class EmptyResponseHandler implements i3.s_2, i8.o_2 {
    @Override
    public void e(i3.v_2 error) {
    }

    @Override
    public int g() {
        return 50000;
    }

    @Override
    public int i() {
        return 50000;
    }

    @Override
    public Object j() {
        return new TreeMap();
    }
}
