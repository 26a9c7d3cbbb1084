package n.e.a.n;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Set;

/** Stands in for Glide's RequestManagerTreeNode: answers with the served node. */
public final class m implements RequestManagerTreeNode {
    private final RequestManagerTreeNode a;

    public m(RequestManagerTreeNode a) {
        this.a = a;
    }

    @Override
    public Set<RequestManager> getDescendants() {
        return a.getDescendants();
    }
}
