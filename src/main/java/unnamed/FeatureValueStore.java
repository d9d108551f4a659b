/*
 * Keeps the current value of each feature, keyed by ActiveTarget, and republishes a derived
 * ValueEvent per feature into registered observable slots. Changes enter through onValueChanged or
 * pushDomain; both store their effect and then call applyMode, which settles the capture mode,
 * reloads mode-scoped persisted values when the mode changes, and rebuilds every event. Domains
 * are resolved in this order: pushed domain, then the per-mode override from MapBuilder, then
 * the spec's own domain. The features, values, domains and mode fields are shared by all these
 * methods, and storage keys use whichever mode is current at the moment of the change.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FeatureValueStore {
    /**
     * Registered FeatureSpec per ActiveTarget; applyMode iterates it, and onValueChanged drops any
     * target missing here.
     */
    public final HashMap features = new HashMap<>();
    /**
     * Current value per target as last stored; applyMode falls back to the spec default wherever
     * an entry is absent.
     */
    public final HashMap values = new HashMap<>();
    /**
     * Observable slot per target; only targets with a slot here receive events from applyMode, and
     * getValue returns null for the others.
     */
    public final HashMap liveData = new HashMap<>();
    /**
     * Domains pushed through pushDomain; when present they take precedence over any mode override
     * or spec domain in resolveDomain.
     */
    public final HashMap domains = new HashMap<>();
    /**
     * Called in insertion order from onValueChanged with the raw incoming value, before coercion
     * and storage.
     */
    public final ArrayList listeners = new ArrayList<>();
    public final FeatureDomains policy;
    /**
     * Current capture mode; it selects mode overrides, visibility and the storage key for
     * persisted values.
     */
    public CaptureMode mode;
    /**
     * Mode whose persisted values were last reloaded; it stays null until applyMode first reloads,
     * which forces that first reload even when the mode is still PHOTO.
     */
    public CaptureMode appliedMode;
    public final MapBuilder featureConfig;
    public final ResultAdapter storage;
    // The names the camera screen reads the same maps and storage by.
    public final HashMap specs = features;
    public final HashMap intents = values;
    public final HashMap liveValues = liveData;
    public final ResultAdapter preferenceStore;

    public FeatureValueStore(ResultAdapter resultAdapter, MapBuilder featureConfig, FeatureDomains policySet) {
        this.featureConfig = featureConfig;
        // The given policy set is wrapped in a new one, whose entries applyMode reads.
        FeatureDomains localPolicy = new FeatureDomains(policySet);
        this.policy = localPolicy;
        this.storage = resultAdapter;
        this.preferenceStore = resultAdapter;
        // Starts in PHOTO; applyMode replaces it once a MODE spec exists.
        this.mode = CaptureMode.PHOTO;
    }

    /**
     * A pushed domain wins even when the target has no spec; otherwise a registered spec's domain
     * is used, replaced by the MapBuilder override for the current mode when one exists. For
     * example, with nothing pushed and an override mapped only under another mode, the spec domain
     * is returned. An unknown target with no pushed domain gives null.
     */
    public final ValueDomain resolveDomain(ActiveTarget target) {
        ValueDomain pushed = (ValueDomain) this.domains.get(target);
        if (pushed != null) return pushed;
        FeatureSpec spec = (FeatureSpec) this.features.get(target);
        if (spec == null) return null;
        CaptureMode localMode = this.mode;
        ValueDomain specDomain = spec.domain;
        MapBuilder cfg = this.featureConfig;
        Map modeOverrides = (Map) cfg.entries.get(target);
        DiscreteEntry override = null;
        if (modeOverrides != null) override = (DiscreteEntry) modeOverrides.get(localMode);
        if (override != null) return override.domain;
        return specDomain;
    }

    /**
     * Collects targets whose spec has no mode restriction (null or empty modes) or lists the
     * current mode, the same visibility rule applyMode uses.
     */
    public final HashSet getEnabledFeatures() {
        Collection specValues = this.features.values();
        HashSet result = new HashSet();
        Iterator it = specValues.iterator();
        while (it.hasNext()) {
            FeatureSpec spec = (FeatureSpec) it.next();
            ActiveTarget target = spec.target;
            CaptureMode localMode = this.mode;
            Set specModes = spec.modes;
            MapBuilder cfg = this.featureConfig;
            Map modeOverrides = (Map) cfg.entries.get(target);
            DiscreteEntry override = null;
            if (modeOverrides != null) override = (DiscreteEntry) modeOverrides.get(localMode);
            boolean visible = true;
            if (specModes != null && !specModes.isEmpty()) {
                visible = specModes.contains(localMode);
            }
            if (visible) {
                result.add(spec.target);
            }
        }
        return result;
    }

    /**
     * Reads the event currently held by the target's slot; null when no slot was registered for
     * it.
     */
    public final ValueEvent getValue(ActiveTarget target) {
        androidx.lifecycle.b liveData = (androidx.lifecycle.b) this.liveData.get(target);
        if (liveData == null) return null;
        return (ValueEvent) liveData.d();
    }

    public final void onValueChanged(ActiveTarget target, FeatureValue value, ChangeSource origin) {

        // Unknown targets are logged and dropped before anything else, so listeners never hear
        // about them.
        FeatureSpec spec = (FeatureSpec) this.features.get(target);
        if (spec == null) {
            Log.w("CC.Value", "onValueChanged unknown feature: " + target);
            return;
        }

        // Restored values stop here: no listener call, no store, no persist and no applyMode.
        if (origin == ChangeSource.RESTORE) return;

        ArrayList listeners = this.listeners;
        // The size is read once, so listeners added during a callback are not called in this pass.
        int count = listeners.size();
        for (int index = 0; index < count; index++) ((ValueListener) listeners.get(index)).onChanged(target, value, origin);

        ValueDomain fieldDomain = resolveDomain(target);
        // Live user edits and system changes go through plain coerce; every other origin uses
        // coerceOrFallback.
        boolean isExternal = (origin == ChangeSource.USER_LIVE || origin == ChangeSource.SYSTEM);

// 选域代码
        FeatureValue resolvedValue = value;
        if (fieldDomain != null) {
            resolvedValue = isExternal ? fieldDomain.coerce(value) : fieldDomain.coerceOrFallback(value);
        }
        // A null from coercion, or a null value with no domain, falls back to the spec default.
        if (resolvedValue == null) {
            resolvedValue = spec.defaultValue;
        }
        values.put(target, resolvedValue);

        // Only USER changes are persisted, and only when persistence is not 3; the key combines
        // target, current mode and persistence, so one feature keeps a separate stored value per
        // mode.
        if (origin == ChangeSource.USER) {
            int persistence = spec.persistence;
            if (persistence != 3) {
                CaptureMode modeRef = this.mode;
                String valueString;
                // Encoding: enums by name, IntValue and FloatValue by their number (an IntValue of
                // 5 becomes "5"), a LutValue holding null as "OFF", anything else by toString; a
                // null value is written as a null string.
                if (resolvedValue == null) {
                    valueString = null;
                } else if (resolvedValue instanceof Enum) {
                    valueString = ((Enum)resolvedValue).name();
                } else if (resolvedValue instanceof IntValue) {
                    valueString = Integer.toString(((IntValue)resolvedValue).value);
                } else if (resolvedValue instanceof FloatValue) {
                    valueString = Float.toString(((FloatValue)resolvedValue).value);
                } else if (resolvedValue instanceof LutValue) {
                    String inner = ((LutValue)resolvedValue).value;
                    valueString = inner != null ? inner : "OFF";
                } else {
                    valueString = resolvedValue.toString();
                }

                ResultAdapter adapter = this.storage;
                if (persistence != 3) {
                    String key = ResultAdapter.buildFileName(target, modeRef, persistence);
                    ((SharedPreferences)adapter.target).edit().putString(key, valueString).apply();
                    Log.d("CC.Value", "persist " + target + "@" + modeRef + " = " + valueString);
                }
            }
        }

        Log.d("CC.Value", "onValueChanged " + target + " = " + resolvedValue + " origin=" + origin);

        // Every stored change re-settles the mode and rebuilds all events.
        applyMode();
        return;
    }

    /**
     * A null domain removes the pushed entry, so resolveDomain falls back to the mode override or
     * spec domain; either way every event is rebuilt.
     */
    public final void pushDomain(ActiveTarget target, ValueDomain domain) {
        HashMap domains = this.domains;
        if (domain != null) {
            domains.put(target, domain);
        } else {
            domains.remove(target);
        }
        Log.d("CC.Value", "pushDomain " + target + " = " + domain);
        applyMode();
        return;
    }

    /**
     * Runs in three stages: settle the capture mode from the MODE value, rebuild one event per
     * spec from current values and domains, then publish changed events to the registered slots.
     */
    public final void applyMode() {
        HashMap features = this.features;
        ActiveTarget modeTarget = ActiveTarget.MODE;
        FeatureSpec modeSpec = (FeatureSpec) features.get(modeTarget);
        HashMap values = this.values;

        if (modeSpec != null) {
            // The MODE value is checked against the MODE spec's own domain, not resolveDomain, and
            // a result that is not a CaptureMode leaves the mode unchanged.
            FeatureValue rawMode = (FeatureValue) values.get(modeTarget);
            FeatureValue modeValue = rawMode != null ? rawMode : modeSpec.defaultValue;
            ValueDomain domain = modeSpec.domain;
            FeatureValue coerced = domain == null ? modeValue : domain.coerceOrFallback(modeValue);
            if (coerced instanceof CaptureMode) {
                CaptureMode newMode = (CaptureMode) coerced;
                // The same mode after a prior reload keeps the stored values; a new mode, or the
                // first call while appliedMode is still null, reloads them.
                if (newMode == this.mode && this.appliedMode != null) {
                    this.mode = newMode;
                } else {
                    this.mode = newMode;

                    // reload the values persisted for the new mode
                    for (FeatureSpec spec : (Collection<FeatureSpec>) features.values()) {
                        ActiveTarget target = spec.target;
                        // Only persistence-1 specs other than MODE are reloaded; a missing stored
                        // string, or a parse result of null, resets the value to the spec default
                        // and discards the previous mode's value.
                        if (target != modeTarget && spec.persistence == 1) {
                            CaptureMode modeRef = this.mode;
                            ResultAdapter storage = this.storage;
                            int persistence = spec.persistence;
                            String stored;
                            if (persistence == 3) {
                                stored = null;
                            } else {
                                String key = ResultAdapter.buildFileName(target, modeRef, persistence);
                                stored = ((SharedPreferences)storage.target).getString(key, null);
                            }
                            ValueDomain specDomain = spec.domain;
                            FeatureValue restored = null;
                            if (stored != null) {
                                restored = TextureUtil.parse(stored, spec.type, specDomain);
                            }
                            FeatureValue res = restored != null ? restored : spec.defaultValue;
                            values.put(spec.target, res);
                        }
                    }

                    // Recorded only after the reload, so the next call with the same mode skips
                    // it.
                    this.appliedMode = newMode;
                }
            }
        }

        HashMap rawEvents = new HashMap();
        for (FeatureSpec spec : (Collection<FeatureSpec>) features.values()) {
            ActiveTarget target = spec.target;
            FeatureValue defaultVal = spec.defaultValue;
            ValueDomain domain = resolveDomain(target);
            CaptureMode modeRef = this.mode;
            Set specModes = spec.modes;
            MapBuilder cfg = this.featureConfig;
            Map modeOverrides = (Map) cfg.entries.get(target);
            DiscreteEntry override = null;
            if (modeOverrides != null) override = (DiscreteEntry) modeOverrides.get(modeRef);

            // Visible when modes is null, empty or contains the current mode; editable always
            // mirrors visible, and origin is always USER.
            boolean visible = true;
            if (specModes != null) {
                visible = specModes.isEmpty() || specModes.contains(modeRef);
            }

            FeatureValue stored = (FeatureValue) values.get(target);
            FeatureValue coercedVal = stored != null ? stored : defaultVal;
            // Uses coerce rather than coerceOrFallback; a null result falls back to the spec
            // default.
            if (domain != null) {
                coercedVal = domain.coerce(coercedVal);
            }
            FeatureValue finalVal = coercedVal != null ? coercedVal : defaultVal;

            ValueBuilder builder = new ValueBuilder(finalVal, domain);
            builder.visible = visible;
            builder.editable = visible;
            builder.origin = ChangeSource.USER;
            ValueEvent event = new ValueEvent(builder);
            rawEvents.put(target, event);
        }
        List entries = this.policy.entries;
        HashMap baseStates = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) rawEvents.entrySet()) {
            ActiveTarget key = (ActiveTarget) entry.getKey();
            ValueEvent event = (ValueEvent) entry.getValue();
            ValueState state = new ValueState(event);
            baseStates.put(key, state);
        }
        new HashMap();
        // any entry in the policy list is rejected
        if (entries.size() + 1 > 0) {
            Iterator iterator = entries.iterator();
            if (iterator.hasNext()) {
                throw IterationErrors.unexpectedElement(iterator);
            }
        }
        // Each state is turned back into an event carrying its value, domain, visibility,
        // editability and origin.
        HashMap states = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) baseStates.entrySet()) {
            ActiveTarget key = (ActiveTarget) entry.getKey();
            ValueState state = (ValueState) entry.getValue();
            FeatureValue resolvedValue = state.value;
            ValueDomain resolvedDomain = state.domain;
            ValueBuilder resolvedBuilder = new ValueBuilder(resolvedValue, resolvedDomain);
            resolvedBuilder.visible = state.visible;
            resolvedBuilder.editable = state.editable;
            resolvedBuilder.origin = state.origin;
            ValueEvent resolvedEvent = new ValueEvent(resolvedBuilder);
            states.put(key, resolvedEvent);
        }

        for (Map.Entry entry : (Set<Map.Entry>) states.entrySet()) {
            ActiveTarget key = (ActiveTarget) entry.getKey();
            ValueEvent event = (ValueEvent) entry.getValue();
            androidx.lifecycle.b liveDataSlot = (androidx.lifecycle.b) this.liveData.get(key);
            // Targets without a registered slot are skipped, and an event equal to the one already
            // held is not sent again, so observers see only real changes.
            if (liveDataSlot == null) continue;
            ValueEvent current = (ValueEvent) liveDataSlot.d();
            if (current != null && current.equals(event)) continue;
            // g is used when running on the main looper's thread and f otherwise.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveDataSlot.g(event);
            } else {
                liveDataSlot.f(event);
            }
        }
    }

    /** Settles the mode and publishes every event, as applyMode does. */
    public final void publish() {
        applyMode();
    }

    /** The event the target's slot holds now, as getValue gives it. */
    public final ValueEvent currentEvent(ActiveTarget target) {
        return getValue(target);
    }
}
