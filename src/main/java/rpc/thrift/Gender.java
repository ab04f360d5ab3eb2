package rpc.thrift;

import org.apache.thrift.TEnum;

public enum Gender implements TEnum {
    UNKNOWN(0), MALE(1), FEMALE(2);

    private final int value;

    private Gender(int value) {
        this.value = value;
    }

    /**
     * Get the integer value of this enum value, as defined in the Thrift IDL.
     */
    public int getValue() {
        return value;
    }

    /**
     * Find a the enum type by its integer value, as defined in the Thrift IDL.
     * @return null if the value is not found.
     */
    public static Gender findByValue(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return MALE;
            case 2:
                return FEMALE;
            default:
                return null;
        }
    }
}
