package n.e.a.o;

import com.bumptech.glide.module.AppGlideModule;

/** Stands in for Glide's AppGlideModule. */
public abstract class a extends AppGlideModule {
}
