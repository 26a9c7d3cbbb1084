/*
 * Kotlin function reference bound to a TestActivity that handles a picked-video list: it collects
 * the e value of each item, passes the first one to the filter controller as the video path, and
 * shows a short error toast when the list is null. It returns Unit in every case.
 */
package app.listeners;

import android.widget.Toast;

import app.filter.engine.FilterController;
import com.zalvavio.pixahop.activity.TestActivity;
import n.d.a.f.g;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Callback for TestActivity.onVideoSelected; invoke receives the selected items.
 */
public final class VideoSelectionHandler extends FunctionReferenceImpl implements Function1 {
    public VideoSelectionHandler(TestActivity activity) {
        // Arity 1, the bound receiver, and the target's name and JVM signature, which Kotlin uses
        // for reflection and for comparing function references.
        super(1, activity, TestActivity.class, "onVideoSelected", "onVideoSelected(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        TestActivity activity = (TestActivity) this.receiver;
        Objects.requireNonNull(activity);
        if (list != null) {
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(((g) it.next()).e);
            }
            // Only the first item's value is used; the list must hold at least one item.
            String str = (String) arrayList.get(0);
            FilterController controller = activity.filterController;
            if (controller != null) {
                controller.setVideoPath(str);
            }
        } else {
            Toast.makeText(activity, "Unexpected Error", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
