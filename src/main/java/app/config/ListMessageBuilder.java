/*
 * Accumulates items from ListMessage instances and produces new ListMessage objects. absorb
 * appends a message's items and merges its unknown fields, and buildPartial hands the current list
 * to a new message. Bit 1 of bitField records whether items is an ArrayList owned by this builder,
 * which decides when a copy must be made before appending.
 */
package app.config;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessageBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
	public int bitField;
	public List items;

	public ListMessageBuilder() {
		this.items = Collections.emptyList();
		ListMessage.checkFieldBuilders();
	}

	/**
	 * Wraps an owned list as unmodifiable and clears bit 1. The built message then shares this
	 * list, so the next absorb that appends makes a fresh copy instead of changing the built
	 * message.
	 */
	public final ListMessage buildPartial() {
		ListMessage listMessage = new ListMessage(this, 0);
		if ((this.bitField & 1) != 0) {
			this.items = Collections.unmodifiableList(this.items);
			this.bitField &= -2;
		}
		ListMessage.setItems(listMessage, this.items);
		onBuilt();
		return listMessage;
	}

	public final void absorb(ListMessage listMessage) {
		if (listMessage == ListMessage.getDefaultInstance()) {
			return;
		}
		// Example: an empty builder absorbing [a, b] adopts that message's list without copying
		// and leaves bit 1 clear. Absorbing [c] next copies it into a new ArrayList, sets bit 1
		// and appends, giving [a, b, c].
		if (!ListMessage.getItems(listMessage).isEmpty()) {
			if (this.items.isEmpty()) {
				this.items = ListMessage.getItems(listMessage);
				this.bitField &= -2;
			} else {
				if ((this.bitField & 1) == 0) {
					this.items = new ArrayList(this.items);
					this.bitField |= 1;
				}
				this.items.addAll(ListMessage.getItems(listMessage));
			}
			onChanged();
		}
		mergeUnknownFields(ListMessage.getUnknownFields(listMessage));
		onChanged();
	}
}
