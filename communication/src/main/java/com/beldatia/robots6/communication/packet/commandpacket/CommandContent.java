/*
 * Defines the body of a command packet: a command name, an optional array of string arguments, and
 * a reply status that CommandRecvPacket.parseData fills in once the remote reply is parsed.
 * formatToStringArray flattens the name and arguments into one array. The nested serializer writes
 * that array as the value of the cmdData field of a CommandPacket.
 */
package com.beldatia.robots6.communication.packet.commandpacket;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.CommandConstants;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Optional;

/**
 * CommandPacket data field 'cmdData'
 **/
public interface CommandContent {

    CommandConstants getName();

    Optional<String[]> getValue();

    boolean hasValue();

    void setStatus(ReplyStatus replyStatus);

    ReplyStatus getStatus();

    /**
     * 将实例转换为可被序列化的 String[] 对象
     *
     * @return String[] object
     */
    default String[] formatToStringArray() {
        // The name takes index 0 and the arguments follow. For example, a name with three values
        // gives len 4, and ret[1..3] copies value[0..2].
        int len = 1; // Command name
        Optional<String[]> value = getValue();
        if (value.isPresent()) {
            len += value.get().length; // add value length
        }

        String[] ret = new String[len];
        ret[0] = getName().value();
        if (len > 1) {
            for (int i = 1; i < len; i++) {
                ret[i] = value.get()[i - 1];
            }
        }

        return ret;
    }


    class CommandContentSerializer implements ObjectSerializer {
        @Override
        public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
            CommandContent cc = (CommandContent) object;
            if (cc.hasValue()) {
                // A command whose hasValue is true but whose arguments were never set is rejected
                // before anything is written, so a bare name is never sent.
                if (cc.getValue().isEmpty()) {
                    throw new IllegalCallerException(String.format("lacking value of the command(%s)", cc.getName().value()));
                }
            }

            serializer.write(cc.formatToStringArray());
        }
    }

}
