package app.filter.engine;

import d0.a.a.b.k;

public class e {
    public f a = new f();
    public k b;
    public d0.a.a.b.a c;
    public d0.a.a.b.a d;
    public d0.a.a.b.a e;
    public d0.a.a.b.a f;

    // keeps the box and its four corner points
    public e(k box) {
        this.b = box;
        double x1;
        double y1;
        // Each corner takes x from box.e or box.f and y from box.g or box.h, so c faces d and e
        // faces f diagonally.
        c = new d0.a.a.b.a(x1 = box.e, y1 = box.g);
        double x2;
        double y2;
        d = new d0.a.a.b.a(x2 = box.f, y2 = box.h);
        e = new d0.a.a.b.a(x1, y2);
        f = new d0.a.a.b.a(x2, y1);
    }
}
