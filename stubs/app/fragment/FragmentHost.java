/* Stand-in for Glide's renamed support request-manager fragment (its request manager and descendants), as TaggedHolder collects the request managers below it. */
package app.fragment;

import com.bumptech.glide.RequestManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class FragmentHost {
    public RequestManager requestManager;
    public final Set<FragmentHost> descendants = new LinkedHashSet<>();

    public Set<FragmentHost> getFragments() {
        return descendants;
    }
}
