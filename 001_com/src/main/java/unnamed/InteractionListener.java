/*
 * Callbacks for classroom interaction events, one method per kind. Besides dice, practice and
 * raised hands, which InteractSocketListener also carries, it covers an audio flag, group help and
 * rush-answer requests, rotation, user and group updates, a class-over notice, and whiteboard
 * events keyed by a string id.
 */
package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface InteractionListener {
    void onAllowAudio(boolean allow);
    void onDiceResult(DiceInfo dice);
    void onDiceStart(DiceInfo dice);
    void practice(int first, String data, int second);
    void practiceSub(String first, String second);
    void raiseHands(String userId);
    void onGroupRequetHelp(GroupHelpRequest request);
    void onRushAnswer(RushAnswerInfo info);
    void speakRotate(int rotate);
    void updateUserData();
    void roomGroup(int type);
    void classOverTip(ClassOverInfo classConfig);
    void onWhiteBoardActivityId(String id, int width);
    void onWhiteBoardCollection(String id);
    void onWhiteBoardPublish(String id, String path, String s);
    void onWhiteBoardClose(String id);
    void onReopenBoard(String id);
}
