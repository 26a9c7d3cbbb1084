package n.e.a.m.w.c;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

/** Stands in for Glide's RecyclableBufferedInputStream: a markable stream over the given one. */
public final class w extends RecyclableBufferedInputStream {
    public w(InputStream in, n.e.a.m.u.c0.b arrayPool) {
        super(in, arrayPool.a);
    }
}
