/*
 * Holds a user record with four optional fields (gender, age, id, source) and converts it to and
 * from a Thrift protocol stream. Callers fill it through the chained setters or setFieldValue,
 * then call write; read fills an existing instance. Both calls choose a codec from the static
 * schemeFactories map by the protocol's scheme class. Gender, id and source count as present when
 * they are non-null, while age, a primitive, keeps its presence in bit 0 of setFieldsBitfield. The
 * field-tagged standard codec and the compact tuple codec agree on these presence checks.
 */
package rpc.thrift;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class UserInfo implements TBase<UserInfo, UserInfo.Field>, Serializable, Cloneable {
    /**
     * Struct and field descriptors are written by the standard codec; the byte is the wire type (8
     * is i32, 11 is string) and the short is the field id that readers match on.
     */
    private static final TStruct STRUCT_DESC = new TStruct("UserInfo");

    private static final TField GENDER_FIELD_DESC = new TField("gender", (byte) 8, (short) 1);
    private static final TField AGE_FIELD_DESC = new TField("age", (byte) 8, (short) 2);
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 3);
    private static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 11, (short) 4);

    /**
     * Filled once in the static block below; read and write look up this map on every call, so a
     * protocol scheme class must be a key here to be usable.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemeFactories.put(StandardScheme.class, new UserInfoStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new UserInfoTupleSchemeFactory());
    }

    /**
     * 
     * @see Gender
     */
    public Gender gender;
    /**
     * Zero is a real age here, so presence cannot be judged from the value; isSetAge reads a bit
     * instead.
     */
    public int age;
    public String id;
    public String source;

    /** Metadata for each field of this struct. */
    public static final Map<Field, FieldMetaData> metaDataMap;

    /**
     * Each constant pairs a wire field id with its name; fieldForId maps ids back to these
     * constants.
     */
    public enum Field implements TFieldIdEnum {
        /**
         * 
         * @see Gender
         */
        GENDER((short) 1, "gender"), AGE((short) 2, "age"), ID((short) 3, "id"), SOURCE((short) 4, "source");

        /**
         * Built in the static block from every constant's name, so it holds exactly four entries
         * keyed "gender", "age", "id" and "source".
         */
        private static final Map<String, Field> nameMap = new HashMap<String, Field>();
        
        private final short thriftId;
        private final String fieldName;

        static {
            for (Field field : EnumSet.allOf(Field.class)) {
                nameMap.put(field.getFieldName(), field);
            }
        }

        Field(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    static {
        // Requirement byte 2 marks each field optional; the value types use Thrift's type codes
        // (16 enum, 8 i32, 11 string). The map is wrapped read-only and registered globally under
        // UserInfo.class so generic Thrift tools can inspect the struct.
        Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);
        tmpMap.put(Field.GENDER, new FieldMetaData("gender", (byte) 2,
                new EnumMetaData((byte) 16, Gender.class)));
        tmpMap.put(Field.AGE, new FieldMetaData("age", (byte) 2,
                new FieldValueMetaData((byte) 8)));
        tmpMap.put(Field.ID, new FieldMetaData("id", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(Field.SOURCE, new FieldMetaData("source", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(UserInfo.class, metaDataMap);
    }

    public UserInfo setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    /**
     * @return true if field gender is set (has been assigned a value) and false otherwise
     */
    public boolean isSetGender() {
        return this.gender != null;
    }

    /**
     * @param b the new value for is set gender
     */
    public void setGenderIsSet(boolean b) {
        // Passing true does nothing: gender only counts as set once a non-null value is stored, so
        // the read codecs' setGenderIsSet(true) calls leave presence to the assigned value.
        if (!b) {
            this.gender = null;
        }
    }

    /**
     * Bit 0 records whether age is set; the other bits are unused. The copy constructor copies it
     * and clear resets it.
     */
    private byte setFieldsBitfield = 0;

    public UserInfo setAge(int age) {
        // Setting the bit here is what lets an age of 0 still be written and compared as present.
        this.age = age;
        setAgeIsSet(true);
        return this;
    }

    /**
     * @return true if field age is set (has been assigned a value) and false otherwise
     */
    public boolean isSetAge() {
        return EncodingUtils.testBit(setFieldsBitfield, 0);
    }

    /**
     * @param b the new value for is set age
     */
    public void setAgeIsSet(boolean b) {
        setFieldsBitfield = EncodingUtils.setBit(setFieldsBitfield, 0, b);
    }

    public UserInfo setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * @return true if field id is set (has been assigned a value) and false otherwise
     */
    public boolean isSetId() {
        return this.id != null;
    }

    /**
     * @param b the new value for is set id
     */
    public void setIdIsSet(boolean b) {
        // As with gender, true is a no-op; presence follows the field being non-null.
        if (!b) {
            this.id = null;
        }
    }

    public UserInfo setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * @return true if field source is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSource() {
        return this.source != null;
    }

    /**
     * @param b the new value for is set source
     */
    public void setSourceIsSet(boolean b) {
        if (!b) {
            this.source = null;
        }
    }
    
    private Field[] optionalFields = new Field[]{Field.GENDER,Field.AGE,Field.ID,Field.SOURCE,};

    @Override
    public void read(TProtocol prot) throws TException {
        // The scheme is picked by the protocol's scheme class. Only StandardScheme and TupleScheme are
        // registered, so any other class gets null from the map and fails on getScheme().
        schemeFactories.get(prot.getScheme()).getScheme().read(prot, this);
    }

    @Override
    public void write(TProtocol prot) throws TException {
        // Same scheme lookup as read, so both directions of a given protocol use the same codec.
        schemeFactories.get(prot.getScheme()).getScheme().write(prot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserInfo(");
        // Only set fields are printed, so an empty struct renders as "UserInfo()"; first controls
        // whether a ", " separator is needed before the next field.
        boolean first = true;
        if(isSetGender()) {
            sb.append("gender:");
            if (this.gender == null) {
                sb.append("null");
            } else {
                sb.append(this.gender);
            }
            first = false;
        }
        // An age of 0 that was never set is omitted, while an explicitly set 0 prints as "age:0".
        if(isSetAge()) {
            if (!first) sb.append(", ");
            sb.append("age:");
            sb.append(this.age);
            first = false;
        }
        if(isSetId()) {
            if (!first) sb.append(", ");
            sb.append("id:");
            if (this.id == null) {
                sb.append("null");
            } else {
                sb.append(this.id);
            }
            first = false;
        }
        if(isSetSource()) {
            if (!first) sb.append(", ");
            sb.append("source:");
            if (this.source == null) {
                sb.append("null");
            } else {
                sb.append(this.source);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    public UserInfo() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public UserInfo(UserInfo other) {
        // Copying the bitfield carries age's set/unset state along with the values; without it a
        // copied age would read as unset.
        setFieldsBitfield = other.setFieldsBitfield;
        this.gender = other.gender;
        this.age = other.age;
        this.id = other.id;
        this.source = other.source;
    }

    @Override
    public UserInfo deepCopy() {
        return new UserInfo(this);
    }

    @Override
    public void clear() {
        this.gender = null;
        // Both the bit and the value are reset, so after clear the age reads as unset and holds 0.
        setAgeIsSet(false);
        this.age = 0;
        this.id = null;
        this.source = null;
    }

    @Override
    public Field fieldForId(int fieldId) {
        switch (fieldId) {
            case 1:
                return Field.GENDER;
            case 2:
                return Field.AGE;
            case 3:
                return Field.ID;
            case 4:
                return Field.SOURCE;
            default:
                // Ids other than 1 to 4 return null rather than throwing.
                return null;
        }
    }

    /** Returns true if the field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(Field field) {
        // A null field makes the switch throw NullPointerException before any case is tried.
        switch (field) {
            case GENDER:
                return isSetGender();
            case AGE:
                return isSetAge();
            case ID:
                return isSetId();
            case SOURCE:
                return isSetSource();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(Field field) {
        switch (field) {
            case GENDER:
                return gender;
            case AGE:
                // The int is boxed, so an unset age returns Integer 0 rather than null; check
                // isSet(AGE) to tell the two apart.
                return age;
            case ID:
                return id;
            case SOURCE:
                return source;
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(Field field, Object value) {
        switch (field) {
            case GENDER:
                // Null means unset for every field: for age it clears the bit and leaves the
                // stored number. A value of the wrong type fails the cast with ClassCastException.
                if (value == null) {
                    setGenderIsSet(false);
                } else {
                    setGender((Gender) value);
                }
                break;
            case AGE:
                if (value == null) {
                    setAgeIsSet(false);
                } else {
                    setAge((Integer) value);
                }
                break;
            case ID:
                if (value == null) {
                    setIdIsSet(false);
                } else {
                    setId((String) value);
                }
                break;
            case SOURCE:
                if (value == null) {
                    setSourceIsSet(false);
                } else {
                    setSource((String) value);
                }
                break;
        }
    }

    @Override
    public int compareTo(UserInfo other) {
        // Fields are compared in id order, and for each one presence decides first: false sorts
        // before true, so if this has no gender and other does, the result is -1 before any values
        // are looked at. Values are only compared when both sides have the field, and the first
        // difference wins.
        int lastComparison = Boolean.valueOf(isSetGender()).compareTo(other.isSetGender());
        if (lastComparison == 0 && isSetGender()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.gender, other.gender);
        }
        if (lastComparison == 0) {
            lastComparison = Boolean.valueOf(isSetAge()).compareTo(other.isSetAge());
        }
        if (lastComparison == 0 && isSetAge()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.age, other.age);
        }
        if (lastComparison == 0) {
            lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        }
        if (lastComparison == 0 && isSetId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.id, other.id);
        }
        if (lastComparison == 0) {
            lastComparison = Boolean.valueOf(isSetSource()).compareTo(other.isSetSource());
        }
        if (lastComparison == 0 && isSetSource()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.source, other.source);
        }
        return lastComparison;
    }


    /**
     * A fresh scheme object is returned on each getScheme call.
     */
    private static class UserInfoStandardSchemeFactory implements SchemeFactory {
        @Override
        public IScheme getScheme() {
            return create();
        }

        public UserInfoStandardScheme create() {
            return new UserInfoStandardScheme();
        }
    }

    private static class UserInfoStandardScheme extends StandardScheme<UserInfo> {

        @Override
        public void read(TProtocol prot, UserInfo struct) throws TException {
            prot.readStructBegin();
            while (true) {
                TField schemeField = prot.readFieldBegin();
                // type 0 marks the end of the struct's fields
                if (schemeField.type == 0) {
                    break;
                }
                // A known id with an unexpected wire type, or an unknown id, is skipped using the
                // type read from the stream, so the remaining fields are still read.
                switch (schemeField.id) {
                    case 1: // GENDER
                        if (schemeField.type == 8) {
                            // The enum is rebuilt from its i32 value with Gender.findByValue;
                            // whatever that returns is stored as is, and a null result leaves
                            // gender unset.
                            struct.gender = Gender.findByValue(prot.readI32());
                            struct.setGenderIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, schemeField.type);
                        }
                        break;
                    case 2: // AGE
                        if (schemeField.type == 8) {
                            struct.age = prot.readI32();
                            struct.setAgeIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, schemeField.type);
                        }
                        break;
                    case 3: // ID
                        if (schemeField.type == 11) {
                            struct.id = prot.readString();
                            struct.setIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, schemeField.type);
                        }
                        break;
                    case 4: // SOURCE
                        if (schemeField.type == 11) {
                            struct.source = prot.readString();
                            struct.setSourceIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(prot, schemeField.type);
                }
                prot.readFieldEnd();
            }
            prot.readStructEnd();

            // Validation has no checks, so this call never rejects what was read.
            struct.validate();
        }

        @Override
        public void write(TProtocol prot, UserInfo struct) throws TException {
            struct.validate();

            prot.writeStructBegin(STRUCT_DESC);
            // Unset fields are left out of the stream entirely; readers then keep their defaults
            // or earlier values for them.
            if (struct.gender != null) {
                if (struct.isSetGender()) {
                    prot.writeFieldBegin(GENDER_FIELD_DESC);
                    prot.writeI32(struct.gender.getValue());
                    prot.writeFieldEnd();
                }
            }
            if (struct.isSetAge()) {
                prot.writeFieldBegin(AGE_FIELD_DESC);
                prot.writeI32(struct.age);
                prot.writeFieldEnd();
            }
            if (struct.id != null) {
                if (struct.isSetId()) {
                    prot.writeFieldBegin(ID_FIELD_DESC);
                    prot.writeString(struct.id);
                    prot.writeFieldEnd();
                }
            }
            if (struct.source != null) {
                if (struct.isSetSource()) {
                    prot.writeFieldBegin(SOURCE_FIELD_DESC);
                    prot.writeString(struct.source);
                    prot.writeFieldEnd();
                }
            }
            // The stop marker is what ends the read loop on the other side; without it the reader
            // would not know where the struct ends.
            prot.writeFieldStop();
            prot.writeStructEnd();
        }

    }

    private static class UserInfoTupleSchemeFactory implements SchemeFactory {
        @Override
        public IScheme getScheme() {
            return create();
        }

        public UserInfoTupleScheme create() {
            return new UserInfoTupleScheme();
        }
    }

    /**
     * This compact form writes no field ids or types, only a 4-bit presence mask followed by the
     * present values in field order, so both ends must agree on the field order and count.
     */
    private static class UserInfoTupleScheme extends TupleScheme<UserInfo> {

        @Override
        public void write(TProtocol prot, UserInfo struct) throws TException {
            // This cast requires the protocol to be a TupleProtocol whenever the TupleScheme is
            // chosen.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for the i-th field in id order. For example, with age 30 and id "u1"
            // set and the others unset, bits 1 and 2 are set, then i32 30 and the string "u1"
            // follow.
            BitSet optionals = new BitSet();
            if (struct.isSetGender()) {
                optionals.set(0);
            }
            if (struct.isSetAge()) {
                optionals.set(1);
            }
            if (struct.isSetId()) {
                optionals.set(2);
            }
            if (struct.isSetSource()) {
                optionals.set(3);
            }
            oprot.writeBitSet(optionals, 4);
            if (struct.isSetGender()) {
                // isSetGender guarantees gender is non-null, so getValue is called on an actual
                // value.
                oprot.writeI32(struct.gender.getValue());
            }
            if (struct.isSetAge()) {
                oprot.writeI32(struct.age);
            }
            if (struct.isSetId()) {
                oprot.writeString(struct.id);
            }
            if (struct.isSetSource()) {
                oprot.writeString(struct.source);
            }
        }

        @Override
        public void read(TProtocol prot, UserInfo struct) throws TException {
            // The values must be read in the same order they were written: each mask bit says
            // whether the next value in the stream belongs to that field.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The width of 4 must match the width used in write, or the mask and the values that
            // follow it will not line up.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                // As in the standard codec, gender holds whatever findByValue returns; fields
                // whose mask bit is clear keep their earlier values because the struct is not
                // cleared first.
                struct.gender = Gender.findByValue(iprot.readI32());
                struct.setGenderIsSet(true);
            }
            if (incoming.get(1)) {
                struct.age = iprot.readI32();
                struct.setAgeIsSet(true);
            }
            if (incoming.get(2)) {
                struct.id = iprot.readString();
                struct.setIdIsSet(true);
            }
            if (incoming.get(3)) {
                struct.source = iprot.readString();
                struct.setSourceIsSet(true);
            }
        }
    }

}
