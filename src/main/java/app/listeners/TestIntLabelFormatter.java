package app.listeners;

import n.g.b.d.y.d;

public final class TestIntLabelFormatter implements d {
    public static final TestIntLabelFormatter INSTANCE = new TestIntLabelFormatter();

    /**
     * Truncates toward zero: 2.9 shows "2" and -2.9 shows "-2".
     */
    @Override
    public final String a(float value) {
        return String.valueOf((int) value);
    }
}
