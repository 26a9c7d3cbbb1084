package app.listeners;

import android.widget.Toast;

import app.filter.engine.FilterController;
import b0.j;
import b0.n.a.l;
import b0.n.b.i;
import com.zalvavio.pixahop.activity.TestActivity;
import n.d.a.f.g;
import n.g.b.d.a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Callback for TestActivity.onVideoSelected; c receives the selected items.
 */
public final class VideoSelectionHandler extends i implements l<List<? extends g>, j> {
    public VideoSelectionHandler(TestActivity activity) {
        super(1, activity, TestActivity.class, "onVideoSelected", "onVideoSelected(Ljava/util/List;)V", 0);
    }

    @Override
    public Object c(Object obj) {
        List list = (List) obj;
        TestActivity activity = (TestActivity) this.f;
        Objects.requireNonNull(activity);
        if (list != null) {
            // Collects each item's e field, and only the first of them is used.
            ArrayList arrayList = new ArrayList(a.l(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(((g) it.next()).e);
            }
            // An empty list throws IndexOutOfBoundsException here, while a null list shows the
            // toast instead.
            String str = (String) arrayList.get(0);
            FilterController controller = activity.filterController;
            if (controller != null) {
                controller.setVideoPath(str);
            }
        } else {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "Unexpected Error", 0).show();
        }
        return j.a;
    }
}
