package table;

import androidx.emoji2.text.flatbuffer.Utf8;

import java.nio.ByteBuffer;

/**
 * Reads fields through a vtable that the buffer places before the object, at the distance stored
 * at position.
 */
public abstract class Table {

    public int position;

    public int vtableStart;

    public int vtableSize;

    public Object buffer;

    public Table() {
        // Makes sure the shared default instance exists.
        Utf8.getDefault();
    }

    // Reads the vtable entry at the given offset, or 0 when it lies past the vtable.
    public final int offset(int vtableOffset) {
        if (vtableOffset < this.vtableSize) {
            return (int) ((ByteBuffer) this.buffer).getShort(this.vtableStart + vtableOffset);
        }
        return 0;
    }

    public final void reset(int position, ByteBuffer buffer) {
        this.buffer = buffer;
        // A null buffer zeroes all three fields, so offset then returns 0 for every entry.
        if (buffer == null) {
            this.position = 0;
            this.vtableStart = 0;
            this.vtableSize = 0;
        } else {
            this.position = position;
            int vtableDistance = buffer.getInt(position);
            int start = this.position;
            // The int at position is a signed distance back to the vtable: position 100 holding 12
            // gives vtableStart 88.
            this.vtableStart = start - vtableDistance;
            this.vtableSize = buffer.getShort(this.vtableStart);
        }
    }
}
