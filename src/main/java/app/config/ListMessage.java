/*
 * Holds one repeated field, items, which is either decoded from tag 10 or assembled by
 * ListMessageBuilder. The stream constructor appends each tag-10 value in input order and hands
 * other tags to parseUnknownField. On the builder path, items is set through the static setItems
 * after construction. toBuilder and the static accessors let ListMessageBuilder copy and merge
 * instances.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessage extends GeneratedMessageV3 implements MessageOrBuilder {
	/**
	 * Stays Collections.emptyList() until a tag-10 value is read; after parsing it is wrapped as
	 * unmodifiable.
	 */
	public List items;
	/**
	 * Declared before PARSER, so static initialisation creates the default instance first.
	 */
	public static final ListMessage DEFAULT_INSTANCE = new ListMessage();
	public static final ListMessageParser PARSER = new ListMessageParser();

	public ListMessage(ListMessageBuilder listMessageBuilder, int unused) {
		this(listMessageBuilder);
	}

	/**
	 * Leaves items null; buildPartial assigns it with setItems right after this call.
	 */
	public ListMessage(ListMessageBuilder listMessageBuilder) {
		super(listMessageBuilder);
	}

	public ListMessage() {
		this.items = Collections.emptyList();
	}

	public ListMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
		this();
		try {
			extensionRegistryLite.getClass();
			UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
			boolean done = false;
			int mutableBits = 0;
			while (!done) {
				try {
					try {
						int tag = codedInputStream.C();
						if (tag != 0) {
							if (tag == 10) {
								// Tag 10 is field 1 with wire type 2. mutableBits becomes 1 on the
								// first value, so the list is created once and later values are
								// appended to it.
								if (mutableBits == 0) {
									this.items = new ArrayList();
									mutableBits = 1;
								}
								this.items.add(codedInputStream.l());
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
					// On failure, the items read so far are wrapped as unmodifiable and the
					// unknown fields are attached before the exception propagates.
					if (mutableBits != 0) {
						this.items = Collections.unmodifiableList(this.items);
					}
					this.unknownFields = newBuilder.build();
					makeExtensionsImmutable();
					throw e;
				}
			}
			if (mutableBits != 0) {
				this.items = Collections.unmodifiableList(this.items);
			}
			this.unknownFields = newBuilder.build();
			makeExtensionsImmutable();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static void checkFieldBuilders() {
		boolean z = alwaysUseFieldBuilders;
	}

	/**
	 * Static accessors that ListMessageBuilder uses to read and set a message's fields.
	 */
	public static List getItems(ListMessage listMessage) {
		return listMessage.items;
	}

	public static void setItems(ListMessage listMessage, List list) {
		listMessage.items = list;
	}

	public static UnknownFieldSet getUnknownFields(ListMessage listMessage) {
		return listMessage.unknownFields;
	}

	public static ListMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * The default instance gets a fresh empty builder, which matches what absorb would produce,
	 * since absorb returns at once for that instance.
	 */
	public final ListMessageBuilder toBuilder() {
		if (this == DEFAULT_INSTANCE) {
			return new ListMessageBuilder();
		}
		ListMessageBuilder builder = new ListMessageBuilder();
		builder.absorb(this);
		return builder;
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
