/*
 * Keeps ad policies that decide which ConfigType values an AdViewBase receives, and apply passes
 * the matching one to the target. findPolicy checks in a fixed order. A policy registered under
 * the loader's debug name wins over one registered under its provider, and that wins over a
 * fallback set with setDefaultPolicy. With none of these, a provider whose type name matches a
 * fixed string gets defaultPolicy, and any other provider gets allowAllPolicy. A new registration
 * under the same key replaces the earlier one.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AdPolicyRegistry {

    /**
     * Pairs an allow-all flag with a type list. When the flag is false and the given list is null
     * or empty, the list is filled with every ConfigType value, so a restricting policy never has
     * an empty list. When allowAll is true the list stays empty.
     */
    final class Policy {
        private boolean allowAll;
        private ArrayList<ConfigType> types = new ArrayList<>();
        public Policy(boolean allowAll, List<? extends ConfigType> types) {
            this.allowAll = allowAll;
            if (!allowAll) {
                if (types == null || types.isEmpty()) {
                    for (ConfigType t : ConfigType.values()) this.types.add(t);
                } else this.types.addAll(types);
            }
        }
        public final boolean isAllowAll() { return allowAll; }
        public final ArrayList<ConfigType> getTypes() { return types; }
    }

    /**
     * Both are built from a null list, so allowAllPolicy has an empty type list and defaultPolicy
     * holds every ConfigType.
     */
    private final Policy allowAllPolicy = new Policy(true, null);
    private final Policy defaultPolicy = new Policy(false, null);
    private final HashMap<LoadSourceProvider, Policy> policiesByType = new HashMap<>();
    private final HashMap<String, Policy> policiesByName = new HashMap<>();

    /**
     * Null until setDefaultPolicy runs, and findPolicy skips it while it is null.
     */
    private Policy fallbackPolicy;

    public final void setDefaultPolicy(final List<? extends ConfigType> types, final boolean isAllowAll) {
        Intrinsics.checkNotNull(types, StringDecoder.decode(""));
        fallbackPolicy = new Policy(isAllowAll, types);
    }

    public final void setPolicyForType(final LoadSourceProvider sourceType, final List<? extends ConfigType> types, final boolean isAllowAll) {
        Intrinsics.checkNotNull(sourceType, StringDecoder.decode(""));
        Intrinsics.checkNotNull(types, StringDecoder.decode(""));
        final Policy policy = new Policy(isAllowAll, types);
        policiesByType.put(sourceType, policy);
    }

    public final void setPolicyForName(final AdLoader4 provider, final List<? extends ConfigType> adContentTypes, final boolean isAllowAll) {
        Intrinsics.checkNotNull(provider, StringDecoder.decode(""));
        Intrinsics.checkNotNull(adContentTypes, StringDecoder.decode(""));
        final String debugName = provider.getDebugName();
        final Policy policy = new Policy(isAllowAll, adContentTypes);
        policiesByName.put(debugName, policy);
    }

    public final void apply(final AdLoader4 source, final AdViewBase target) {
        Intrinsics.checkNotNull(source, StringDecoder.decode(""));
        Intrinsics.checkNotNull(target, StringDecoder.decode(""));
        final Policy policy = findPolicy(source);
        if (policy != null) {
            target.onItemsLoaded(policy.getTypes(), policy.isAllowAll());
        }
    }

    private final Policy findPolicy(final AdLoader4 source) {
        final String name = source.getDebugName();
        return policiesByName.containsKey(name)
                ? policiesByName.get(name)
                : policiesByType.containsKey(source.getProvider())
                ? policiesByType.get(source.getProvider())
                : fallbackPolicy != null ? fallbackPolicy
                : Intrinsics.areEqual(source.getProvider().getTypeName(), StringDecoder.decode(""))
                ? defaultPolicy : allowAllPolicy;
    }
}
