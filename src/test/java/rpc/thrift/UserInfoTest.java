package rpc.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.junit.Test;

/**
 * UserInfo goes over the wire through libthrift's standard and tuple schemes and comes back with
 * the same set fields; an unset age stays unset.
 */
public class UserInfoTest {

    @Test
    public void roundTripsThroughStandardAndTupleSchemes() throws Exception {
        UserInfo info = new UserInfo().setGender(Gender.FEMALE).setId("u42").setSource("app");

        UserInfo binary = new UserInfo();
        new TDeserializer(new TBinaryProtocol.Factory())
                .deserialize(binary, new TSerializer(new TBinaryProtocol.Factory()).serialize(info));
        UserInfo tuple = new UserInfo();
        new TDeserializer(new TTupleProtocol.Factory())
                .deserialize(tuple, new TSerializer(new TTupleProtocol.Factory()).serialize(info.setAge(30)));

        assertEquals(Gender.FEMALE, binary.gender);
        assertEquals("u42", binary.id);
        assertFalse(binary.isSetAge());
        assertTrue(tuple.isSetAge());
        assertEquals(30, tuple.age);
        assertEquals("UserInfo(gender:FEMALE, age:30, id:u42, source:app)", tuple.toString());
    }
}
