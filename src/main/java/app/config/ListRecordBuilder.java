/*
 * Builds ListRecord instances and merges existing ones into its state. Its bitField differs from
 * the message's: bits 1, 4, 8 and 16 mean the matching list is a copy this builder owns and may
 * append to. Bit 2 means a Values is present, held in value_ or, once ensureValueBuilder has run,
 * in valueBuilder. mergeFromRecord fills the state, and buildRecord hands the lists to the new
 * message after clearing their ownership bits. getValue and mergeValue work with whichever of the
 * two Values holders is active.
 */
package app.config;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal$IntList;
import com.google.protobuf.Internal$LongList;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.b0_2;
import com.google.protobuf.e_2;
import com.google.protobuf.s0;

public final class ListRecordBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    public int bitField;
    /**
     * Fields start on the shared empty lists from ListRecord with their ownership bits clear, so
     * mergeFromRecord either replaces them or copies them before any append.
     */
    public Internal$IntList intValues_ = ListRecord.emptyIntValues();
    public Internal$LongList secondLongs_ = ListRecord.emptySecondLongs();
    public Internal$LongList thirdLongs_ = ListRecord.emptyThirdLongs();
    public SingleFieldBuilderV3 valueBuilder;
    public Internal$LongList firstLongs_ = ListRecord.emptyFirstLongs();
    public Values value_;

    /**
     * When ListRecord.useFieldBuilders is true, the Values field builder exists from the start and
     * value_ stays null.
     */
    public ListRecordBuilder() {
        if (ListRecord.useFieldBuilders()) {
            ensureValueBuilder();
        }
    }

    /**
     * For each owned list, e() is called and the ownership bit cleared before the list goes to the
     * message, so a later merge into this builder copies instead of appending to a list the
     * message now holds. For example, bitField 6 (value plus owned second list) gives a message
     * with bitField 1 and leaves the builder at 2.
     */
    public final ListRecord buildRecord() {
        ListRecord listRecord = new ListRecord(this, 0);
        int bits = this.bitField;
        if ((bits & 1) != 0) {
            ((e_2) this.firstLongs_).e();
            this.bitField &= -2;
        }
        ListRecord.setFirstLongs(listRecord, this.firstLongs_);
        int currentBits = this.bitField;
        boolean hasValue = true;
        if ((currentBits & 2) == 0) {
            hasValue = false;
        }
        // Uses build() on the field builder when one exists, otherwise stores value_ as it is,
        // which may be null.
        if (hasValue) {
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.valueBuilder;
            if (singleFieldBuilderV3 == null) {
                ListRecord.setValue(listRecord, this.value_);
            } else {
                ListRecord.setValue(listRecord, (Values) singleFieldBuilderV3.build());
            }
        }
        if ((this.bitField & 4) != 0) {
            ((e_2) this.secondLongs_).e();
            this.bitField &= -5;
        }
        ListRecord.setSecondLongs(listRecord, this.secondLongs_);
        if ((this.bitField & 8) != 0) {
            ((e_2) this.thirdLongs_).e();
            this.bitField &= -9;
        }
        ListRecord.setThirdLongs(listRecord, this.thirdLongs_);
        if ((this.bitField & 16) != 0) {
            ((e_2) this.intValues_).e();
            this.bitField &= -17;
        }
        ListRecord.setIntValues(listRecord, this.intValues_);
        ListRecord.setBitField(listRecord, hasValue ? 1 : 0);
        onBuilt();
        return listRecord;
    }

    /**
     * Reads from whichever holder is active; with no field builder, a null value_ reads as the
     * Values default instance.
     */
    public final Values getValue() {
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.valueBuilder;
        if (singleFieldBuilderV3 == null) {
            Values values = this.value_;
            return values == null ? Values.getDefaultInstance() : values;
        }
        return (Values) singleFieldBuilderV3.getMessage();
    }

    /**
     * Moves the current value into a new SingleFieldBuilderV3 and clears value_, so valueBuilder
     * becomes the only holder; a second call changes nothing.
     */
    public final void ensureValueBuilder() {
        if (this.valueBuilder == null) {
            this.valueBuilder = new SingleFieldBuilderV3(getValue(), getParentForChildren(), isClean());
            this.value_ = null;
        }
    }

    /**
     * Without a field builder, a present non-default value is merged with the incoming one through
     * a ValuesBuilder, and otherwise the incoming value replaces it. With a field builder the
     * merge goes to that builder. In every case bit 2 is set afterwards.
     */
    public final void mergeValue(Values values) {
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.valueBuilder;
        if (singleFieldBuilderV3 == null) {
            Values current;
            if ((this.bitField & 2) != 0 && (current = this.value_) != null && current != Values.getDefaultInstance()) {
                ValuesBuilder newBuilder = Values.newBuilder(this.value_);
                newBuilder.mergeFromValues(values);
                this.value_ = newBuilder.buildPartial();
            } else {
                this.value_ = values;
            }
            onChanged();
        } else {
            singleFieldBuilderV3.mergeFrom(values);
        }
        this.bitField |= 2;
    }

    /**
     * A non-empty source list is adopted as it is when this builder's list is empty, and the
     * ownership bit is cleared because the list is now shared. Otherwise the source list is
     * appended after this builder's list becomes its own copy. For example, own [1,2] merged with
     * [3] becomes [1,2,3], while an empty own list merged with [3] becomes the source's list
     * object.
     */
    public final void mergeFromRecord(ListRecord listRecord) {
        if (listRecord == ListRecord.getDefault()) {
            return;
        }
        if (!ListRecord.getFirstLongs(listRecord).isEmpty()) {
            if (this.firstLongs_.isEmpty()) {
                this.firstLongs_ = ListRecord.getFirstLongs(listRecord);
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) == 0) {
                    this.firstLongs_ = ListRecord.copyFirstLongs(this.firstLongs_);
                    this.bitField |= 1;
                }
                Internal$LongList firstLongs = this.firstLongs_;
                Internal$LongList otherFirstLongs = ListRecord.getFirstLongs(listRecord);
                ((s0) firstLongs).addAll(otherFirstLongs);
            }
            onChanged();
        }
        // Only a present value is merged, so a source without one leaves this builder's Values
        // untouched.
        if (listRecord.hasValue()) {
            mergeValue(listRecord.getValue());
        }
        if (!ListRecord.getSecondLongs(listRecord).isEmpty()) {
            if (this.secondLongs_.isEmpty()) {
                this.secondLongs_ = ListRecord.getSecondLongs(listRecord);
                this.bitField &= -5;
            } else {
                if ((this.bitField & 4) == 0) {
                    this.secondLongs_ = ListRecord.copySecondLongs(this.secondLongs_);
                    this.bitField |= 4;
                }
                Internal$LongList secondLongs = this.secondLongs_;
                Internal$LongList otherSecondLongs = ListRecord.getSecondLongs(listRecord);
                ((s0) secondLongs).addAll(otherSecondLongs);
            }
            onChanged();
        }
        if (!ListRecord.getThirdLongs(listRecord).isEmpty()) {
            if (this.thirdLongs_.isEmpty()) {
                this.thirdLongs_ = ListRecord.getThirdLongs(listRecord);
                this.bitField &= -9;
            } else {
                if ((this.bitField & 8) == 0) {
                    this.thirdLongs_ = ListRecord.copyThirdLongs(this.thirdLongs_);
                    this.bitField |= 8;
                }
                Internal$LongList thirdLongs = this.thirdLongs_;
                Internal$LongList otherThirdLongs = ListRecord.getThirdLongs(listRecord);
                ((s0) thirdLongs).addAll(otherThirdLongs);
            }
            onChanged();
        }
        if (!ListRecord.getIntValues(listRecord).isEmpty()) {
            if (this.intValues_.isEmpty()) {
                this.intValues_ = ListRecord.getIntValues(listRecord);
                this.bitField &= -17;
            } else {
                if ((this.bitField & 16) == 0) {
                    this.intValues_ = ListRecord.copyIntValues(this.intValues_);
                    this.bitField |= 16;
                }
                Internal$IntList intValues = this.intValues_;
                Internal$IntList otherIntValues = ListRecord.getIntValues(listRecord);
                ((b0_2) intValues).addAll(otherIntValues);
            }
            onChanged();
        }
        super.mergeUnknownFields(ListRecord.extractUnknownFields(listRecord));
        onChanged();
    }
}
