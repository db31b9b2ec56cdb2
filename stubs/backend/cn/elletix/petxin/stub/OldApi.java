/*
 * Stand-in for the support-library app's server (the /interface.php V1 and V2 API): state and answers.
 */
package cn.elletix.petxin.stub;

final class OldApi {
    private OldApi() {
    }

    static void register(Backend backend) {
    }
}
