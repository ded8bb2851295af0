/*
 * Runs one reflective call on a provider object chosen by slug, and converts what it returns
 * through CsMapper. Each run looks the provider up in ProviderRegistry.instances and falls back to
 * ProviderRegistry.loadProvider. It then invokes load, loadLinks or search by name and returns a
 * MediaInfo, a list of StreamLink or a list of SearchResultItem. Every caught failure is logged
 * under the tag MediaHubCS with the slug and turned into the mode's default result. The body never
 * suspends, so invoke returns the final value.
 */
package app.extensions;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Calls a provider by reflection: mode 0 runs "load", mode 1 "loadLinks", any other mode "search".
public final class ProviderLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by the caller; create keeps 0 and 1 and turns every other value into 2, which still runs
     * search.
     */
    public final int mode;
    /**
     * Registry key for the provider and the name shown in failure logs.
     */
    public final String $slug$inlined;
    /**
     * Passed as the String argument of every call: the id for load and loadLinks, and the query
     * for search.
     */
    public final String $id$inlined;

    public ProviderLoader(String str, String str2, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        $slug$inlined = str;
        $id$inlined = str2;
    }

    /**
     * Copies slug and id into a new instance; obj, the coroutine scope, is not kept.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    String id = this.$id$inlined;
                    return new ProviderLoader($slug$inlined, id, continuation, 0);
                }
            case 1:
                {
                    String id = this.$id$inlined;
                    return new ProviderLoader($slug$inlined, id, continuation, 1);
                }
            default:
                {
                    String id = this.$id$inlined;
                    return new ProviderLoader($slug$inlined, id, continuation, 2);
                }
        }
    }

    /**
     * The scope is cast but unused. A new instance from create runs immediately with Unit, and
     * since the body has no suspension point the value returned is the call's result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (mode) {
            case 0:
                return ((ProviderLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ProviderLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ProviderLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.mode;
        // Default for modes 1 and 2 when no provider is found, the call fails, or search yields
        // nothing usable.
        Object resultList = zj.u_2.r;
        // Mode 0 returns null on any of those outcomes instead.
        MediaInfo mediaInfo = null;
        String id = this.$id$inlined;
        String slug = this.$slug$inlined;
        switch (mode) {
            case 0:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    oc.a_2.b0(result);
                    // The cached instance is tried first; loadProvider runs only on a miss, and a
                    // null from it returns the default with no log.
                    Object provider = ProviderRegistry.instances.get(slug);
                    if (provider == null) {
                        provider = ProviderRegistry.loadProvider(slug);
                        if (provider == null) {
                            return mediaInfo;
                        }
                    }
                    try {
                        // getMethod matches only a public method taking exactly one String; a
                        // missing method, an exception thrown inside load or a mapping failure all
                        // land in the catch below.
                        Object loaded = provider.getClass().getMethod("load", String.class).invoke(provider, id);
                        // A null from load skips mapping and returns null.
                        if (loaded != null) {
                            mediaInfo = CsMapper.toMediaInfo(loaded);
                        }
                    } catch (Throwable e) {
                        Log.e("MediaHubCS", "CS load failed for " + slug + ": " + e.getMessage());
                    }
                    return mediaInfo;
                }
            case 1:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    oc.a_2.b0(result);
                    Object provider = ProviderRegistry.instances.get(slug);
                    if (provider == null) {
                        provider = ProviderRegistry.loadProvider(slug);
                        if (provider == null) {
                            return resultList;
                        }
                    }
                    try {
                        // The slots follow the parameter types passed to getMethod: id, then false
                        // for the boolean, then the subtitle and link callbacks.
                        Object[] args = new Object[4];
                        args[0] = id;
                        ArrayList subtitles = new ArrayList<>();
                        ArrayList links = new ArrayList<>();
                        Method method = provider.getClass()
                                .getMethod("loadLinks", String.class, boolean.class, Object.class, Object.class);
                        // The callbacks receive the lists; only what is in links when invoke
                        // returns gets mapped.
                        CollectingCallback subtitleCallback = new CollectingCallback(1, subtitles);
                        CollectingCallback linkCallback = new CollectingCallback(2, links);
                        args[1] = Boolean.FALSE;
                        args[2] = subtitleCallback;
                        args[3] = linkCallback;
                        method.invoke(provider, args);
                        // Unmappable links are dropped: three links with one giving null yield two
                        // StreamLink entries. If mapping throws midway, nothing built so far is
                        // returned.
                        ArrayList streamLinks = new ArrayList<>();
                        for (Object link : links) {
                            StreamLink streamLink = CsMapper.toStreamLink(link);
                            if (streamLink != null) {
                                streamLinks.add(streamLink);
                            }
                        }
                        resultList = streamLinks;
                    } catch (Throwable e) {
                        Log.e("MediaHubCS", "CS loadLinks failed for " + slug + ": " + e.getMessage());
                    }
                    return resultList;
                }
            default:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    oc.a_2.b0(result);
                    Object provider = ProviderRegistry.instances.get(slug);
                    if (provider == null) {
                        provider = ProviderRegistry.loadProvider(slug);
                        if (provider == null) {
                            return resultList;
                        }
                    }
                    ArrayList results;
                    collect: {
                        Object found;
                        try {
                            // search must be public and take a String and an int; the int argument
                            // is always 1, passed as a boxed Integer.
                            found = provider.getClass().getMethod("search", String.class, int.class)
                                    .invoke(provider, id, Integer.valueOf(1));
                            // A null response returns the default without logging.
                            if (found == null) {
                                return resultList;
                            }
                            // A List response is mapped directly, and null items and items mapped
                            // to null are skipped, so [a, null, b] with b unmapped gives one
                            // result. break collect then skips the field lookup.
                            if (found instanceof List) {
                                Iterable iterable = (Iterable) found;
                                results = new ArrayList<>();
                                for (Object item : iterable) {
                                    SearchResultItem searchResult;
                                    if (item != null) {
                                        searchResult = CsMapper.toSearchResult(item);
                                    } else {
                                        searchResult = null;
                                    }
                                    if (searchResult != null) {
                                        results.add(searchResult);
                                    }
                                }
                                break collect;
                            }
                        } catch (Throwable e) {
                            // A failure here covers lookup, invocation and mapping of a List
                            // response.
                            Log.e("MediaHubCS", "CS search failed for " + slug + ": " + e.getMessage());
                            return resultList;
                        }
                        // Responses that are not lists carry their items in a public "list" field.
                        try {
                            // getField finds only public fields. A missing field or a failure while
                            // mapping is logged and returns the default; a non-List value returns
                            // the default without logging.
                            Object inner = found.getClass().getField("list").get(found);
                            Iterable iterable;
                            if (inner instanceof List) {
                                iterable = (List) inner;
                            } else {
                                iterable = null;
                            }
                            if (iterable == null) {
                                return resultList;
                            }
                            // Same filtering as the List branch: null items and unmapped items are
                            // left out.
                            results = new ArrayList<>();
                            for (Object item : iterable) {
                                SearchResultItem searchResult;
                                if (item != null) {
                                    searchResult = CsMapper.toSearchResult(item);
                                } else {
                                    searchResult = null;
                                }
                                if (searchResult != null) {
                                    results.add(searchResult);
                                }
                            }
                        } catch (Throwable e) {
                            Log.e("MediaHubCS", "CS search failed for " + slug + ": " + e.getMessage());
                            return resultList;
                        }
                    }
                    // Reached only after one of the two mapping loops finishes; an empty input
                    // list yields an empty result, not the default.
                    resultList = results;
                    return resultList;
                }
        }
    }
}
