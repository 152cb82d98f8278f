/*
 * Collects Config field values and presence bits, then buildPartial turns them into a Config. Each
 * setter stores a value, sets the matching bit (same layout as Config) and calls onChanged.
 * mergeFromConfig feeds another Config's present fields through those setters. Record2's parser
 * calls toBuilder, then mergeFromConfig, then buildPartial to combine repeated config entries.
 */
package app.config;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;

@SuppressWarnings("unused")
public final class ConfigBuilder
        extends GeneratedMessageV3.Builder
        implements MessageOrBuilder {

    public long size;
    public long offset;
    public int limit;
    public int threshold;
    /**
     * Starts at -1 to match Config's default level.
     */
    public int level = -1;
    public boolean enabled;
    public int bits;

    public ConfigBuilder() {
        Config.initFieldBuilders();
    }

    @Override
    public final Config buildPartial() {
        Config config = new Config(this, 0);
        // The result's mask is rebuilt from this one, so a built Config reports the same presence
        // as the builder.
        int mask = this.bits;
        int scratch = 0;
        if ((mask & 1) != 0) {
            scratch |= 1;
        }
        // Copied even when unset, because Config(ConfigBuilder) leaves level at 0 and skipping
        // this would turn an unset level's -1 into 0; the other fields default to 0 or false on
        // both sides.
        Config.setLevel(config, level);
        if ((mask & 2) != 0) {
            scratch |= 2;
            Config.setOffset(config, offset);
        }
        if ((mask & 4) != 0) {
            scratch |= 4;
            Config.setSize(config, size);
        }
        if ((mask & 8) != 0) {
            scratch |= 8;
            Config.setLimit(config, limit);
        }
        if ((mask & 16) != 0) {
            scratch |= 16;
            Config.setThreshold(config, threshold);
        }
        if ((mask & 32) != 0) {
            scratch |= 32;
            Config.setEnabled(config, enabled);
        }
        Config.setBits(config, scratch);
        onBuilt();
        return config;
    }

    public final void mergeFromConfig(Config other) {
        // Nothing is copied from the default instance, and onChanged is not called.
        if (other == Config.getDefaultInstance()) {
            return;
        }
        if (other.hasLevel()) {
            setLevel(other.getLevel());
        }
        if (other.hasOffset()) {
            setOffset(other.getOffset());
        }
        if (other.hasSize()) {
            setSize(other.getSize());
        }
        if (other.hasLimit()) {
            setLimit(other.getLimit());
        }
        if (other.hasThreshold()) {
            setThreshold(other.getThreshold());
        }
        if (other.hasEnabled()) {
            setEnabled(other.isEnabled());
        }
        // Unknown fields from other are merged as well, then onChanged runs once more after the
        // setters' own calls.
        super.mergeUnknownFields(Config.extractUnknownFields(other));
        onChanged();
    }

    public final void setSize(long value) {
        bits = bits | 4;
        size = value;
        onChanged();
    }

    public final void setOffset(long value) {
        bits = bits | 2;
        offset = value;
        onChanged();
    }

    public final void setLimit(int value) {
        bits = bits | 8;
        limit = value;
        onChanged();
    }

    public final void setThreshold(int value) {
        bits = bits | 16;
        threshold = value;
        onChanged();
    }

    public final void setLevel(int value) {
        bits = bits | 1;
        level = value;
        onChanged();
    }

    public final void setEnabled(boolean value) {
        bits = bits | 32;
        enabled = value;
        onChanged();
    }
}
