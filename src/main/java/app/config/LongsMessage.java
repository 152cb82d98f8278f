/*
 * Decodes a protobuf message into one scalar value, a nested Config and five numeric lists, using
 * a switch on each tag. Every repeated field accepts both the one-value-per-tag form and the
 * packed form. Unrecognised tags go to parseUnknownField and are kept in an UnknownFieldSet
 * builder. Whether decoding ends normally or by an exception, the lists this parse replaced get
 * the same finishing steps and the unknown fields are attached.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal$IntList;
import com.google.protobuf.Internal$LongList;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.b0_2;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.s0;

import java.io.IOException;

public final class LongsMessage extends GeneratedMessageV3 implements MessageOrBuilder {
	/**
	 * Presence bits: 1 for value (tag 8) and 2 for option (tag 34); bit 2 decides whether a later
	 * option is merged.
	 */
	public int bitField;
	/**
	 * The list fields start at the empty lists from GeneratedMessageV3, and these initialisers run
	 * before any constructor body, so the stream constructor starts from them.
	 */
	public Internal$IntList ints = emptyIntList();
	public Internal$IntList sints = emptyIntList();
	public Internal$LongList longs = emptyLongList();
	public Internal$LongList sLongs = emptyLongList();
	public Internal$LongList uLongs = emptyLongList();
	public long value;
	public Config option;

	public static final LongsMessageParser PARSER;

	static {
		new LongsMessage();
		PARSER = new LongsMessageParser();
	}

	public LongsMessage() {
	}

	public LongsMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
		this();
		try {
			Internal$LongList longList;
			Internal$IntList intList;

			extensionRegistryLite.getClass();
			UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
			boolean done = false;
			// Bits for the lists replaced in this parse: 2 ints, 4 sints, 16 longs, 32 sLongs, 64
			// uLongs. Setting a bit on first use keeps the values from earlier tags of the same
			// field, and the finishing code processes only the flagged lists.
			int mutableBits = 0;
			while (!done) {
				try {
					try {
						int tag = codedInputStream.C();
						switch (tag) {
							// A tag of 0 ends the loop normally.
							case 0:
								done = true;
								break;
							// A tag is the field number shifted left by three plus the wire type,
							// so 8 is field 1 as a varint; a repeated value overwrites the earlier
							// one.
							case 8:
								this.bitField = 1 | this.bitField;
								this.value = codedInputStream.s();
								break;
							case 16:
								if ((mutableBits & 2) == 0) {
									this.ints = newIntList();
									mutableBits |= 2;
								}
								intList = ints;
								((b0_2) intList).i(codedInputStream.D());
								break;
							// Packed field 2 (18 = 2<<3 | 2): the result of u() goes to j, values
							// are appended while d() is positive, and j's result is passed back to
							// i afterwards; these three calls must stay in this order. The list is
							// replaced only under the loop's own d() test.
							case 18:
								int limit = codedInputStream.j(codedInputStream.u());
								if ((mutableBits & 2) == 0 && codedInputStream.d() > 0) {
									this.ints = newIntList();
									mutableBits |= 2;
								}
								while (codedInputStream.d() > 0) {
									((b0_2) this.ints).i(codedInputStream.D());
								}
								codedInputStream.i(limit);
								break;

							case 24:
								if ((mutableBits & 4) == 0) {
									this.sints = newIntList();
									mutableBits |= 4;
								}
								((b0_2) this.sints).i(codedInputStream.D());
								break;

							// Tag 26 is packed field 3, handled like tag 18 but filling sints.
							case 26:
								int limit2 = codedInputStream.j(codedInputStream.u());
								if ((mutableBits & 4) == 0 && codedInputStream.d() > 0) {
									this.sints = newIntList();
									mutableBits |= 4;
								}
								while (codedInputStream.d() > 0) {
									((b0_2) this.sints).i(codedInputStream.D());
								}
								codedInputStream.i(limit2);
								break;

							// Field 4 is a nested Config. When option was already read, the new
							// Config is merged into a builder of the old one, so repeated
							// occurrences combine rather than replace.
							case 34:
								ConfigBuilder newBuilder2 = (this.bitField & 2) != 0 ? this.option.toBuilder() : null;
								Config config = (Config) codedInputStream.t(Config.PARSER, extensionRegistryLite);
								this.option = config;
								if (newBuilder2 != null) {
									newBuilder2.mergeFromConfig(config);
									this.option = newBuilder2.buildPartial();
								}
								this.bitField |= 2;
								break;

							// Tags 64/66, 72/74 and 80/82 are fields 8, 9 and 10 in single and
							// packed form, filling longs, sLongs and uLongs; all three read their
							// values through z().
							case 64:
								if ((mutableBits & 16) == 0) {
									this.longs = newLongList();
									mutableBits |= 16;
								}
								((s0) this.longs).i(codedInputStream.z());
								break;

							case 66:
								int limit3 = codedInputStream.j(codedInputStream.u());
								if ((mutableBits & 16) == 0 && codedInputStream.d() > 0) {
									this.longs = newLongList();
									mutableBits |= 16;
								}
								while (codedInputStream.d() > 0) {
									((s0) this.longs).i(codedInputStream.z());
								}
								codedInputStream.i(limit3);
								break;

							case 72:
								if ((mutableBits & 32) == 0) {
									this.sLongs = newLongList();
									mutableBits |= 32;
								}
								((s0) this.sLongs).i(codedInputStream.z());
								break;

							case 74:
								int limit4 = codedInputStream.j(codedInputStream.u());
								if ((mutableBits & 32) == 0 && codedInputStream.d() > 0) {
									this.sLongs = newLongList();
									mutableBits |= 32;
								}
								while (codedInputStream.d() > 0) {
									((s0) this.sLongs).i(codedInputStream.z());
								}
								codedInputStream.i(limit4);
								break;

							case 80:
								if ((mutableBits & 64) == 0) {
									this.uLongs = newLongList();
									mutableBits |= 64;
								}
								longList = uLongs;
								((s0) longList).i(codedInputStream.z());
								break;

							case 82:
								int limit5 = codedInputStream.j(codedInputStream.u());
								if ((mutableBits & 64) == 0 && codedInputStream.d() > 0) {
									this.uLongs = newLongList();
									mutableBits |= 64;
								}
								while (codedInputStream.d() > 0) {
									((s0) this.uLongs).i(codedInputStream.z());
								}
								codedInputStream.i(limit5);
								break;

							// parseUnknownField stores any other tag in newBuilder, and a false
							// result ends the loop.
							default:
								if (!this.parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, tag)) {
									done = true;
								}
						}
					} catch (InvalidProtocolBufferException e) {
						throw e;
					} catch (IOException e2) {
						// Other IOExceptions are wrapped, so every read failure surfaces as InvalidProtocolBufferException.
						throw new InvalidProtocolBufferException(e2);
					}
				} catch (Throwable e) {
					// On failure, the lists replaced so far get their finishing step and the
					// unknown fields read so far are attached, the same final steps as a normal
					// finish, before rethrowing.
					if ((mutableBits & 2) != 0) {
						((com.google.protobuf.e_2) this.ints).e();
					}
					if ((mutableBits & 4) != 0) {
						((com.google.protobuf.e_2) this.sints).e();
					}
					if ((mutableBits & 16) != 0) {
						((com.google.protobuf.e_2) this.longs).e();
					}
					if ((mutableBits & 32) != 0) {
						((com.google.protobuf.e_2) this.sLongs).e();
					}
					if ((mutableBits & 64) != 0) {
						((com.google.protobuf.e_2) this.uLongs).e();
					}
					this.unknownFields = newBuilder.build();
					makeExtensionsImmutable();
					throw e;
				}
			}
			// On a normal finish, only the flagged lists are processed; lists still holding their
			// initial empty values are left alone.
			if ((mutableBits & 2) != 0) {
				((com.google.protobuf.e_2) this.ints).e();
			}
			if ((mutableBits & 4) != 0) {
				((com.google.protobuf.e_2) this.sints).e();
			}
			if ((mutableBits & 16) != 0) {
				((com.google.protobuf.e_2) this.longs).e();
			}
			if ((mutableBits & 32) != 0) {
				((com.google.protobuf.e_2) this.sLongs).e();
			}
			if ((mutableBits & 64) != 0) {
				((com.google.protobuf.e_2) this.uLongs).e();
			}
			this.unknownFields = newBuilder.build();
			makeExtensionsImmutable();
		} catch (Throwable thrown) {
			// Rethrows the original exception unchanged, checked or not, through sneakyThrow.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
