/*
 * Accumulates the four counts and their presence mask for Counters. Each setter sets a bit and
 * calls onChanged. buildCounters copies only the set fields into a new Counters and gives it a
 * mask rebuilt from the same bits, and mergeFromCounters pulls the set fields of an existing
 * message back in.
 */
package app.config;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;

public final class CountersBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    public int bitField;
    public long firstCount_;
    public long fourthCount_;
    public long secondCount_;
    public long thirdCount_;

    /**
     * Copies field by field, so unset counts keep the message's zero default; for example a mask
     * of 6 copies the second and third counts and stores 6 as the new message's mask.
     */
    public final Counters buildCounters() {
        Counters counters = new Counters(this, 0);
        int bits = this.bitField;
        int builtBits = 0;
        if ((bits & 1) != 0) {
            Counters.setFirstCount(counters, this.firstCount_);
            builtBits = 1;
        }
        if ((bits & 2) != 0) {
            Counters.setSecondCount(counters, this.secondCount_);
            builtBits |= 2;
        }
        if ((bits & 4) != 0) {
            Counters.setThirdCount(counters, this.thirdCount_);
            builtBits |= 4;
        }
        if ((bits & 8) != 0) {
            Counters.setFourthCount(counters, this.fourthCount_);
            builtBits |= 8;
        }
        Counters.setBitField(counters, builtBits);
        onBuilt();
        return counters;
    }

    public CountersBuilder() {
        Counters.initFields();
    }

    /**
     * Overwrites only fields whose bit is set in the source, so counts the source never set keep
     * this builder's values; the default instance is skipped entirely.
     */
    public final void mergeFromCounters(Counters counters) {
        if (counters == Counters.getDefault()) {
            return;
        }
        if (counters.hasFirstCount()) {
            setFirstCount(counters.getFirstCount());
        }
        if (counters.hasSecondCount()) {
            setSecondCount(counters.getSecondCount());
        }
        if (counters.hasThirdCount()) {
            setThirdCount(counters.getThirdCount());
        }
        if (counters.hasFourthCount()) {
            setFourthCount(counters.getFourthCount());
        }
        super.mergeUnknownFields(Counters.extractUnknownFields(counters));
        onChanged();
    }

    public final void setFourthCount(long value) {
        this.bitField |= 8;
        this.fourthCount_ = value;
        onChanged();
    }

    public final void setFirstCount(long value) {
        this.bitField |= 1;
        this.firstCount_ = value;
        onChanged();
    }

    public final void setSecondCount(long value) {
        this.bitField |= 2;
        this.secondCount_ = value;
        onChanged();
    }

    public final void setThirdCount(long value) {
        this.bitField |= 4;
        this.thirdCount_ = value;
        onChanged();
    }
}
