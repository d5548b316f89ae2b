/*
 * Wraps the device's reset-cause bit field and renders it as the names of the bits that are set.
 * Equality and hashing use the raw flags alone, and no shown code changes flags after
 * construction.
 */
package com.fenrolor.leaf.model;

import com.google.common.base.Joiner;

import java.util.LinkedList;
import java.util.List;

/*
 * Class that parses and stores the reason of the last reset of device as provided by device.
 */
public class ResetReason {

    private int flags;

    public ResetReason(int flags) {
        this.flags = flags;
    }

    /**
     * @return integer representing a set of single bit flags, where each flag corresponds to
     * a different cause
     */
    public int getFlags() {
        return flags;
    }

    @Override
    public int hashCode() {
        // Returning the flags keeps the hash in step with equals, since both depend on flags
        // alone.
        return flags;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ResetReason reset = (ResetReason) object;
        return flags == reset.flags;
    }

    @Override
    public String toString() {
        List<String> causes = new LinkedList<>();
        for (ResetCause cause : ResetCause.values()) {
            // A cause is listed when its bit is set, in enum order; flags 65538 (65536 + 2) give
            // "DOG|OFF". The POWERUP mask is 0, so it never matches here.
            if ((flags & cause.getCause()) != 0) {
                causes.add(cause.name());
            }
        }
        // A zero value means no bit is set, and that case is reported as POWERUP.
        if (flags == 0) {
            causes.add(ResetCause.POWERUP.name());
        }
        // Nonzero flags with no known bit, such as 16, leave the list empty and print "UNKNOWN".
        return causes.isEmpty() ? "UNKNOWN" : Joiner.on("|").skipNulls().join(causes);
    }

    /** Enumeration that defines all reset causes and their single bit bitmasks. */
    public enum ResetCause {
        /** Bit Mask 0x00000000: reported when no flag is set. */
        POWERUP(0),
        /** Bit Mask 0x00000001 */
        RESETPIN(1),
        /** Bit Mask 0x00000002 */
        DOG(2),
        /** Bit Mask 0x00000004 */
        SREQ(4),
        /** Bit Mask 0x00000008 */
        LOCKUP(8),
        /** Bit Mask 0x00010000 */
        OFF(65536),
        /** Bit Mask 0x00020000 */
        LPCOMP(131072),
        /** Bit Mask 0x00040000 */
        DIF(262144);

        private int cause;

        ResetCause(int cause) {
            this.cause = cause;
        }

        public int getCause() {
            return cause;
        }
    }

}
