/*
 * Decodes a protobuf message from a CodedInputStream into public fields: one scalar value, a
 * nested Config, four numeric lists and a list of enum numbers. The stream constructor loops over
 * tags and sends each one to the field it belongs to. Unrecognised tags go to parseUnknownField,
 * which collects them in an UnknownFieldSet builder. Repeated fields accept both the
 * one-value-per-tag form and the packed form. Whether parsing ends normally or by an exception,
 * the lists replaced during the parse get the same finishing steps and the unknown fields are
 * attached before the constructor returns or rethrows.
 */
package app.config;

import androidx.lifecycle.Q_2;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataMessage extends GeneratedMessageV3 implements MessageOrBuilder {
	/**
	 * Presence bits for singular fields: bit 1 is set when value is read (tag 8) and bit 2 when
	 * option is read (tag 34); the option merge logic tests bit 2.
	 */
	public int bitField;
	public Internal$IntList ints;
	public Config option;
	public Internal$IntList sints;
	public Internal$IntList uints;
	public Internal$LongList longs;
	/**
	 * Holds the raw numbers of field 10 that ZoneHelper.forNumber recognises, while unrecognised
	 * numbers go to the unknown fields. It stays the immutable Collections.emptyList() until the
	 * first accepted value arrives.
	 */
	public List enums;
	public long value;
	public static final Q_2 TAG_MARKER = new Q_2(29);
	public static final DParser PARSER;

	static {
		new DataMessage();
		PARSER = new DParser();
	}

	/**
	 * Starts every repeated field at an empty list, so a message with no such tags still has
	 * non-null lists.
	 */
	public DataMessage() {
		this.ints = GeneratedMessageV3.emptyIntList();
		this.sints = GeneratedMessageV3.emptyIntList();
		this.uints = GeneratedMessageV3.emptyIntList();
		this.longs = GeneratedMessageV3.emptyLongList();
		this.enums = Collections.emptyList();
	}

	/**
	 * Reads fields until a tag of 0 appears or parseUnknownField returns false. A later occurrence
	 * of a scalar overwrites the earlier one, list values accumulate, and repeated option messages
	 * are merged.
	 */
	public DataMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
		this();
		try {
			List list;

			// Called only for its side effect: a null registry throws NullPointerException here,
			// before any input is read.
			extensionRegistryLite.getClass();
			UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
			boolean done = false;
			// Bit set of the lists this parse has already replaced with a fresh list (2 ints, 4
			// sints, 16 uints, 32 longs, 64 enums). It stops a second replacement that would drop
			// earlier values, and it tells the finishing code which lists to process.
			int mutableBits = 0;
			while (!done) {
				try {
					try {
						int tag = codedInputStream.C();
						if (tag != 0) {
							// A protobuf tag is the field number shifted left by three plus the
							// wire type. So 8 is field 1 as a varint, and 16 and 18 are field 2 as
							// a single value and as a packed run (18 = 2<<3 | 2).
							if (tag == 8) {
								this.bitField = 1 | this.bitField;
								this.value = codedInputStream.s();
							} else if (tag == 16) {
								if ((mutableBits & 2) == 0) {
									this.ints = newIntList();
									mutableBits |= 2;
								}
								((b0_2) this.ints).i(codedInputStream.D());
							} else if (tag != 18) {
								// Inside this branch the tag is not 18; tag 18 itself is handled
								// by the final else branch of this chain, the one that declares
								// limit5.
								if (tag == 24) {
									if ((mutableBits & 4) == 0) {
										this.sints = newIntList();
										mutableBits |= 4;
									}
									((b0_2) this.sints).i(codedInputStream.D());
								} else if (tag == 26) {
									// Tag 26 is the packed form of field 3. The result of u() is
									// passed to j, values are appended while d() is positive, and
									// the value j returned is passed back to i after the loop;
									// these three calls must stay paired in this order.
									int limit = codedInputStream.j(codedInputStream.u());
									// The list is replaced only under the same d() test that
									// guards the loop, so a run whose loop would not execute
									// leaves the existing list untouched.
									if ((mutableBits & 4) == 0 && codedInputStream.d() > 0) {
										this.sints = newIntList();
										mutableBits |= 4;
									}
									while (codedInputStream.d() > 0) {
										((b0_2) this.sints).i(codedInputStream.D());
									}
									codedInputStream.i(limit);
								} else if (tag != 34) {
									// Tag 64 (field 8 as a single value) is handled by the else
									// branch of this test; tag 66 is the packed form of the same
									// field.
									if (tag != 64) {
										if (tag == 66) {
											int limit2 = codedInputStream.j(codedInputStream.u());
											if ((mutableBits & 16) == 0 && codedInputStream.d() > 0) {
												this.uints = newIntList();
												mutableBits |= 16;
											}
											while (codedInputStream.d() > 0) {
												((b0_2) this.uints).i(codedInputStream.r());
											}
											codedInputStream.i(limit2);
										} else if (tag == 72) {
											// Tags 72 and 74 are field 9 in single and packed
											// form, and both feed longs.
											if ((mutableBits & 32) == 0) {
												this.longs = newLongList();
												mutableBits |= 32;
											}
											((s0) this.longs).i(codedInputStream.z());
										} else if (tag == 74) {
											int limit3 = codedInputStream.j(codedInputStream.u());
											if ((mutableBits & 32) == 0 && codedInputStream.d() > 0) {
												this.longs = newLongList();
												mutableBits |= 32;
											}
											while (codedInputStream.d() > 0) {
												((s0) this.longs).i(codedInputStream.z());
											}
											codedInputStream.i(limit3);
										} else if (tag == 80) {
											// For field 10 as a single value, a number that
											// ZoneHelper.forNumber maps to null is recorded again
											// as unknown varint field 10 instead of being dropped.
											// For example, if 7 is not recognised, enums stays
											// unchanged and unknownFields gains field 10 = 7.
											int n = codedInputStream.n();
											if (ZoneHelper.forNumber(n) == null) {
												newBuilder.mergeVarintField(10, n);
											} else {
												if ((mutableBits & 64) == 0) {
													this.enums = new ArrayList();
													mutableBits |= 64;
												}
												list = this.enums;
												list.add(Integer.valueOf(n));
											}
										} else if (tag == 82) {
											// In packed field 10, each number is checked on its
											// own, so one run can be split between enums and the
											// unknown fields. Unlike the other packed cases, enums
											// is replaced inside the loop, only when the first
											// recognised number appears.
											int limit4 = codedInputStream.j(codedInputStream.u());
											while (codedInputStream.d() > 0) {
												int n2 = codedInputStream.n();
												if (ZoneHelper.forNumber(n2) == null) {
													newBuilder.mergeVarintField(10, n2);
												} else {
													if ((mutableBits & 64) == 0) {
														this.enums = new ArrayList();
														mutableBits |= 64;
													}
													list = this.enums;
													list.add(Integer.valueOf(n2));
												}
											}
											codedInputStream.i(limit4);
										} else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, tag)) {
											done = true;
										}
									} else {
										if ((mutableBits & 16) == 0) {
											this.uints = newIntList();
											mutableBits |= 16;
										}
										((b0_2) this.uints).i(codedInputStream.r());
									}
								} else {
									// Tag 34 is field 4, a nested Config. If option was already
									// set (bit 2), the newly parsed Config is merged into a
									// builder of the old one, so a second occurrence combines with
									// the first instead of replacing it.
									ConfigBuilder newBuilder2 = (this.bitField & 2) != 0 ? this.option.toBuilder() : null;
									Config config = (Config) codedInputStream.t(Config.PARSER, extensionRegistryLite);
									this.option = config;
									if (newBuilder2 != null) {
										newBuilder2.mergeFromConfig(config);
										this.option = newBuilder2.buildPartial();
									}
									this.bitField |= 2;
								}
							} else {
								// Handles tag 18, the packed form of field 2, which is reached
								// through the else of the tag != 18 test.
								int limit5 = codedInputStream.j(codedInputStream.u());
								if ((mutableBits & 2) == 0 && codedInputStream.d() > 0) {
									this.ints = newIntList();
									mutableBits |= 2;
								}
								while (codedInputStream.d() > 0) {
									((b0_2) this.ints).i(codedInputStream.D());
								}
								codedInputStream.i(limit5);
							}
						} else {
							done = true;
						}
					} catch (InvalidProtocolBufferException e) {
						throw e;
					} catch (IOException e2) {
						// Other IOExceptions are wrapped, so every read failure surfaces as InvalidProtocolBufferException.
						throw new InvalidProtocolBufferException(e2);
					}
				} catch (Throwable e) {
					// Runs on any failure, including rethrown protocol errors: lists replaced so
					// far get the same finishing steps as on success, and the unknown fields read
					// so far are attached before the exception propagates.
					if ((mutableBits & 2) != 0) {
						((com.google.protobuf.e_2) this.ints).e();
					}
					if ((mutableBits & 4) != 0) {
						((com.google.protobuf.e_2) this.sints).e();
					}
					if ((mutableBits & 16) != 0) {
						((com.google.protobuf.e_2) this.uints).e();
					}
					if ((mutableBits & 32) != 0) {
						((com.google.protobuf.e_2) this.longs).e();
					}
					if ((mutableBits & 64) != 0) {
						this.enums = Collections.unmodifiableList(this.enums);
					}
					this.unknownFields = newBuilder.build();
					makeExtensionsImmutable();
					throw e;
				}
			}
			// On a normal finish, mutableBits drives the same steps as the failure path, so lists
			// still holding the constructor's defaults are left as they are.
			if ((mutableBits & 2) != 0) {
				((com.google.protobuf.e_2) this.ints).e();
			}
			if ((mutableBits & 4) != 0) {
				((com.google.protobuf.e_2) this.sints).e();
			}
			if ((mutableBits & 16) != 0) {
				((com.google.protobuf.e_2) this.uints).e();
			}
			if ((mutableBits & 32) != 0) {
				((com.google.protobuf.e_2) this.longs).e();
			}
			if ((mutableBits & 64) != 0) {
				this.enums = Collections.unmodifiableList(this.enums);
			}
			this.unknownFields = newBuilder.build();
			makeExtensionsImmutable();
		} catch (Throwable thrown) {
			// Rethrows whatever was caught, checked exceptions included, without wrapping, so
			// callers see the original exception type.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
