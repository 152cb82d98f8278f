/*
 * Decodes a protobuf message holding two r_2 values (name and label), an int count, and two more
 * length-delimited fields that are consumed but not stored. The stream constructor loops over
 * tags, records each field's presence in bitField and passes unrecognised tags to
 * parseUnknownField. Unknown fields are attached whether parsing ends normally or by an exception.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class FieldsMessage extends GeneratedMessageV3 implements MessageOrBuilder {
	/**
	 * Presence bits: 1 for name, 2 for count, 4 for label, and 8 and 16 for tags 34 and 42.
	 */
	public int bitField;
	public com.google.protobuf.r_2 name;
	public com.google.protobuf.r_2 label;
	public int count;
	public static final FieldsMessageParser PARSER;

	static {
		new FieldsMessage();
		PARSER = new FieldsMessageParser();
	}

	public FieldsMessage() {
		this.name = com.google.protobuf.r_2.b;
		// label starts as the same default object as name.
		this.label = this.name;
	}

	public FieldsMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
		this();
		try {
			extensionRegistryLite.getClass();
			UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
			boolean done = false;
			while (!done) {
				try {
					try {
						int tag = codedInputStream.C();
						if (tag != 0) {
							// Tag 10 is field 1 with wire type 2 (1<<3 | 2); 16 is field 2 as a
							// varint and 26 is field 3 with wire type 2.
							if (tag == 10) {
								this.bitField |= 1;
								this.name = codedInputStream.l();
							} else if (tag == 16) {
								this.bitField |= 2;
								this.count = codedInputStream.r();
							} else if (tag == 26) {
								this.bitField |= 4;
								this.label = codedInputStream.l();
							} else if (tag == 34) {
								this.bitField |= 8;
								codedInputStream.l();
							} else if (tag == 42) {
								this.bitField |= 16;
								codedInputStream.l();
							} else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, tag)) {
								done = true;
							}
						} else {
							done = true;
						}
					} catch (InvalidProtocolBufferException e) {
						throw e;
					} catch (IOException e2) {
						throw new InvalidProtocolBufferException(e2);
					}
				} catch (Throwable e) {
					// Attaches the unknown fields read before the failure, then rethrows.
					this.unknownFields = newBuilder.build();
					makeExtensionsImmutable();
					throw e;
				}
			}
			this.unknownFields = newBuilder.build();
			makeExtensionsImmutable();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
