package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.dravator.uisdk.vote.VoteEntity;

/** The vote, quiz or publish page that is open on the call screen. */
public class VoteViewModel extends ViewModel {
    private final MutableLiveData<Boolean> voteClosedState = new MutableLiveData<>();
    private final MutableLiveData<VoteEntity> voteEntityState = new MutableLiveData<>();

    public LiveData<Boolean> getVoteClosedState() {
        return voteClosedState;
    }

    public LiveData<VoteEntity> getVoteEntityState() {
        return voteEntityState;
    }

    /** A page is open. */
    public boolean isVoteBusy() {
        return voteEntityState.getValue() != null;
    }

    /** The open page is a quiz (vote type 3). */
    public boolean isAnswerMode() {
        VoteEntity entity = voteEntityState.getValue();
        return entity != null && entity.getVoteType() == 3;
    }

    public void submitEntity(VoteEntity entity) {
        voteEntityState.setValue(entity);
    }

}
