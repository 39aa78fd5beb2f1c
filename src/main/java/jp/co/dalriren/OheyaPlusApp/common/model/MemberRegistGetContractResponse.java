/*
 * Reply to a contract lookup: a code, a message and a list of Target entries. Each entry's
 * target_id and contract_id match names of fields in the regist form.
 */
package jp.co.dalriren.OheyaPlusApp.common.model;

import java.util.List;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class MemberRegistGetContractResponse extends BaseResponse {
    public Integer code;
    public String message;
    public List<Target> target_list;

    public static class Target {
        public String target_id;
        public String person_num;
        public String name;
        public String division;
        public String contract_id;
        public String member_id;
    }
}
