/*
 * Default response envelope; the annotations mark which fields hold the code, message and payload.
 */
package com.lib.net;

import com.lib.net.parser.annotation.Code;
import com.lib.net.parser.annotation.Data;
import com.lib.net.parser.annotation.Message;

public class HttpBean {
   @Code public String code;

   @Message public String msg;

   @Data public Object data;
}
