// Stand-in for MagicWindow's MLink: routes a link to the callback registered for its key.
// The key is the link's first path segment, or its host when the path is empty
// (https://a.example/huabaike?type=1&id=2 and yhdq://huabaike?type=1&id=2 both have the key
// "huabaike"). The callback gets the link's query parameters as a Map; an unknown key goes to the
// default route.
package cn.magicwindow;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.magicwindow.mlink.MLinkCallback;

public class MLink {

    private final Map<String, MLinkCallback> routes = new HashMap<>();
    private MLinkCallback defaultRoute;

    public void register(String key, MLinkCallback callback) {
        routes.put(key, callback);
    }

    public void registerDefault(MLinkCallback callback) {
        defaultRoute = callback;
    }

    public void router(Context context, Uri uri) {
        List<String> segments = uri.getPathSegments();
        MLinkCallback callback = routes.get(segments.isEmpty() ? uri.getHost() : segments.get(0));
        if (callback == null) {
            callback = defaultRoute;
        }
        if (callback != null) {
            Map<String, String> params = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
            callback.execute(params, uri, context);
        }
    }
}
