/*
 * Shows how many notes a user has and opens NotesActivity when the notes row is tapped.
 * onCreateView inflates and binds the layout only the first time, then calls initData on every
 * call, which makes a new LoadDialog, sets the click listener and sends the count request.
 * getNoteNumber puts the salt, the user id and the client id from MyApp into a map, turns it into
 * JSON, passes it through TestDemo.encryption and sends the result as the only request parameter.
 * The answer arrives on the main thread and sets the badge row. The Disposable and the dialog are
 * kept in fields so onDestroyView can end both.
 */
package com.alrevio.xhgxh.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.bean.NotesNumber;
import com.alrevio.xhgxh.ui.activity.NotesActivity;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;
import com.alrevio.xhgxh.widget.LoadDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class NotesFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "NotesFragment";
    /**
     * Kept for the fragment's lifetime, so a later onCreateView reuses the same views and bound
     * fields instead of inflating a new layout.
     */
    private View view;

    /**
     * Filled by ButterKnife.bind, which assigns these package-private fields directly from the
     * layout.
     */
    @BindView(R.id.ll_show_note_number)
    LinearLayout ll_show_note_number;
    @BindView(R.id.tv_note_number)
    TextView tv_note_number;
    @BindView(R.id.tv_note_data)
    TextView tv_note_data;
    @BindView(R.id.tv_note_content)
    TextView tv_note_content;
    @BindView(R.id.ll_note)
    LinearLayout ll_note;
    private LoadDialog loadDialog;
    /**
     * Holds the subscription of the most recent request, set in onSubscribe.
     */
    private Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        if (view==null){
            view=inflater.inflate(R.layout.fragment_notes,container,false);
            ButterKnife.bind(this,view);
        }
        initData();
        return view;
    }

    public void initData() {
        loadDialog = new LoadDialog(getActivity());
        //1.设置点击跳转到消息界面
        ll_note.setOnClickListener(this);
        //2.设置消息数量
        getNoteNumber();
    }

    @Override
    public void onClick(View view) {
        // Only ll_note is registered with this listener, so the id check passes just for that row.
        if (view.getId()==R.id.ll_note){
            startActivity(new Intent(getActivity(),NotesActivity.class));
        }
    }

    public void getNoteNumber(){
        HashMap<String, String> map = new HashMap<>();
        map.put("salt","SALT_PLACEHOLDER");
        map.put("userId",getUserId());
        map.put("cellphoneMask",getClient());
        String json = JsonUtil.jsonEnclose(map).toString();
        String signature = TestDemo.encryption(json);
        Log.i(TAG, "getNoteNumber: "+signature);
        HashMap<String, String> signatureMap = new HashMap<>();
        signatureMap.put("signature",signature);

        //2.请求网络获取数据
        loadDialog.show();
        // The request runs on the io scheduler and results come back on the main thread so the
        // views can be changed. The dialog shown above is dismissed in onError or onComplete, or
        // in onDestroyView if the request is still running.
        RetrofitHelper.getInstance().getApi().getNotes(signatureMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotesNumber>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(NotesNumber notesNumber) {
                        Log.i(TAG, "onNext: code"+notesNumber.getCode()+notesNumber.getMsg());
                        Log.i(TAG, "onNext: obj"+new Gson().toJson(notesNumber.getData()));
                        // Any code other than "200" leaves the row as it was; the dialog is still
                        // dismissed in onComplete.
                        if (notesNumber!=null&&notesNumber.getCode().equals("200")){
                            // The count is compared as text: "0" hides the row, while any other
                            // value, such as "12", shows it with exactly that text.
                            if (notesNumber.getData().getInformationCount().equals("0")){
                                Log.i(TAG, "onNext: notesNumber"+notesNumber.getCode());
                                ll_show_note_number.setVisibility(View.GONE);
                            }else {
                                ll_show_note_number.setVisibility(View.VISIBLE);
                                tv_note_number.setText(notesNumber.getData().getInformationCount());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: "+e.getMessage());
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadDialog.dismiss();
                    }
                });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView asks again with a new dialog, so this request and its dialog end here.
        if (disposable != null) {
            disposable.dispose();
        }
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    /**
     * Read from the static MyApp field at each call, so a request uses the value current when it
     * is built; it is sent as cellphoneMask.
     */
    public String getClient(){
        return MyApp.clientId;
    }
    public String getUserId(){
        return MyApp.userId;
    }
}
