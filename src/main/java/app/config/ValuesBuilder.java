/*
 * Mutable builder for Values that gathers six lists and hands them to a new Values in
 * buildPartial. bitField shows, per list, whether the builder holds a list it made through a
 * Values mutable helper (bit set) or one it shares with a message or the empty default (bit
 * clear). mergeFromValues adopts a source list when its own list is empty, and otherwise makes its
 * list its own before appending. buildPartial calls e() on owned lists and clears their bits
 * before passing them on. A later merge then goes through the mutable helper again instead of
 * appending straight to a list the built message holds.
 */
package app.config;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal$BooleanList;
import com.google.protobuf.Internal$IntList;
import com.google.protobuf.Internal$LongList;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.b0_2;
import com.google.protobuf.e_2;
import com.google.protobuf.l_2;
import com.google.protobuf.s0;

public final class ValuesBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * Bits 0x01 to 0x20 map to intValues, longValues, unsignedValues, fixedIntValues, sintValues
     * and boolValues in that order.
     */
    public int bitField;
    public Internal$IntList intValues;
    public Internal$LongList longValues;
    public Internal$LongList unsignedValues;
    public Internal$IntList fixedIntValues;
    public Internal$IntList sintValues;
    public Internal$BooleanList boolValues;

    /**
     * All bits start clear, so the first merge either adopts the source list or passes the empty
     * list through a mutable helper before appending to it.
     */
    public ValuesBuilder() {
        intValues = Values.emptyIntValues();
        longValues = Values.emptyLongValues();
        unsignedValues = Values.emptyUnsignedValues();
        fixedIntValues = Values.emptyFixedIntValues();
        sintValues = Values.emptySintValues();
        boolValues = Values.emptyBoolValues();

        Values.initFieldBuilders();
    }

    public final Values buildPartial() {
        // The new message's lists stay null until the setters below run; the 0 argument is not
        // read.
        Values result = new Values((ValuesBuilder) this, 0);
        // Example: after two non-empty intValues merges the list is owned and bit 0x01 set; e() is
        // called, the bit is cleared, and that same list object becomes the result's intValues.
        if ((this.bitField & 0x00000001) != 0) {
            ((e_2) this.intValues).e();
            this.bitField = (this.bitField & ~0x00000001);
        }
        Values.setIntValues(result, this.intValues);
        if ((this.bitField & 0x00000002) != 0) {
            ((e_2) this.longValues).e();
            this.bitField = (this.bitField & ~0x00000002);
        }
        Values.setLongValues(result, this.longValues);
        if ((this.bitField & 0x00000004) != 0) {
            ((e_2) this.unsignedValues).e();
            this.bitField = (this.bitField & ~0x00000004);
        }
        Values.setUnsignedValues(result, this.unsignedValues);
        if ((this.bitField & 0x00000008) != 0) {
            ((e_2) this.fixedIntValues).e();
            this.bitField = (this.bitField & ~0x00000008);
        }
        Values.setFixedIntValues(result, this.fixedIntValues);
        if ((this.bitField & 0x00000010) != 0) {
            ((e_2) this.sintValues).e();
            this.bitField = (this.bitField & ~0x00000010);
        }
        Values.setSintValues(result, this.sintValues);
        if ((this.bitField & 0x00000020) != 0) {
            ((e_2) this.boolValues).e();
            this.bitField = (this.bitField & ~0x00000020);
        }
        Values.setBoolValues(result, this.boolValues);
        // onBuilt is reached only after all six lists are assigned to the result.
        super.onBuilt();
        return result;
    }

    public final void mergeFromValues(Values values) {
        // Merging the default instance skips everything, including unknown fields and onChanged.
        if (values == Values.getDefaultInstance()) {
            return;
        }
        if (!Values.getIntValues(values).isEmpty()) {
            // Example: the builder is empty and the source holds [3], so the builder takes the
            // source's list object with bit 0x01 clear. A second merge of [4] then finds a
            // non-empty unowned list, passes it through mutableIntValues and appends, giving [3,
            // 4].
            if (this.intValues.isEmpty()) {
                this.intValues = Values.getIntValues(values);
                this.bitField = (this.bitField & ~0x00000001);
            } else {
                // Only an unowned list goes through the helper; an owned one (bit set) is appended
                // to in place.
                if ((this.bitField & 0x00000001) == 0) {
                    this.intValues = Values.mutableIntValues(this.intValues);
                    this.bitField |= 0x00000001;
                }
                Internal$IntList current = this.intValues;
                Internal$IntList list = Values.getIntValues(values);
                ((b0_2) current).addAll(list);
            }
            // onChanged runs once for each non-empty source list, plus once more at the end.
            super.onChanged();
        }
        // The remaining five lists follow the intValues steps, using bits 0x02 through 0x20.
        if (!Values.getLongValues(values).isEmpty()) {
            if (this.longValues.isEmpty()) {
                this.longValues = Values.getLongValues(values);
                this.bitField = (this.bitField & ~0x00000002);
            } else {
                if ((this.bitField & 0x00000002) == 0) {
                    this.longValues = Values.mutableLongValues(this.longValues);
                    this.bitField |= 0x00000002;
                }
                Internal$LongList current = this.longValues;
                Internal$LongList list = Values.getLongValues(values);
                ((s0) current).addAll(list);
            }
            super.onChanged();
        }
        if (!Values.getUnsignedValues(values).isEmpty()) {
            if (this.unsignedValues.isEmpty()) {
                this.unsignedValues = Values.getUnsignedValues(values);
                this.bitField = (this.bitField & ~0x00000004);
            } else {
                if ((this.bitField & 0x00000004) == 0) {
                    this.unsignedValues = Values.mutableUnsignedValues(this.unsignedValues);
                    this.bitField |= 0x00000004;
                }
                Internal$LongList current = this.unsignedValues;
                Internal$LongList list = Values.getUnsignedValues(values);
                ((s0) current).addAll(list);
            }
            super.onChanged();
        }
        if (!Values.getFixedIntValues(values).isEmpty()) {
            if (this.fixedIntValues.isEmpty()) {
                this.fixedIntValues = Values.getFixedIntValues(values);
                this.bitField = (this.bitField & ~0x00000008);
            } else {
                if ((this.bitField & 0x00000008) == 0) {
                    this.fixedIntValues = Values.mutableFixedIntValues(this.fixedIntValues);
                    this.bitField |= 0x00000008;
                }
                Internal$IntList current = this.fixedIntValues;
                Internal$IntList list = Values.getFixedIntValues(values);
                ((b0_2) current).addAll(list);
            }
            super.onChanged();
        }
        if (!Values.getSintValues(values).isEmpty()) {
            if (this.sintValues.isEmpty()) {
                this.sintValues = Values.getSintValues(values);
                this.bitField = (this.bitField & ~0x00000010);
            } else {
                if ((this.bitField & 0x00000010) == 0) {
                    this.sintValues = Values.mutableSintValues(this.sintValues);
                    this.bitField |= 0x00000010;
                }
                Internal$IntList current = this.sintValues;
                Internal$IntList list = Values.getSintValues(values);
                ((b0_2) current).addAll(list);
            }
            super.onChanged();
        }
        if (!Values.getBoolValues(values).isEmpty()) {
            if (this.boolValues.isEmpty()) {
                this.boolValues = Values.getBoolValues(values);
                this.bitField = (this.bitField & ~0x00000020);
            } else {
                if ((this.bitField & 0x00000020) == 0) {
                    this.boolValues = Values.mutableBoolValues(this.boolValues);
                    this.bitField |= 0x00000020;
                }
                Internal$BooleanList current = this.boolValues;
                Internal$BooleanList list = Values.getBoolValues(values);
                ((l_2) current).addAll(list);
            }
            super.onChanged();
        }
        // Unknown fields are merged for every non-default source, even one whose lists are all
        // empty.
        super.mergeUnknownFields(Values.unknownFieldsOf(values));
        super.onChanged();
    }
}
