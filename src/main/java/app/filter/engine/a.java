package app.filter.engine;

public interface a {
    a a = new a_2();
    a b = d0.a.a.a.a.a;

    boolean a(int value);

    // accepts odd values only
    class a_2 implements a {
        @Override
        public boolean a(int i) {
            return i % 2 != 0;
        }
    }
}
