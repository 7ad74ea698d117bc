/*
 * Submits user feedback text with optional attachments through a GraphQL mutation, and reports
 * progress and outcome on submitLiveData. With no paths, the text is sent at once. Otherwise the
 * files are first uploaded through OSSModel, its upload progress is relayed, and on a successful
 * upload the returned FileBean list is attached to the mutation. Upload failure, a failed mutation
 * response and any exception each post a finished, unsuccessful result with a message.
 */
package com.galvitec.hmly.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galvitec.hmly.FbSaveMutation
import com.galvitec.hmly.bean.FileBean
import com.galvitec.hmly.type.SysFileInputInput
import com.galvitec.hmly.type.SysFileType
import com.galvitec.hmly.type.UserFbInput
import com.evverio.component.comm.ProgressLiveResult
import com.evverio.component.mvp.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackModel : BaseViewModel() {
    val submitLiveData by lazy {
        MutableLiveData<ProgressLiveResult<String>>()
    }
    private val ossModel by lazy { getViewModel(OSSModel::class.java) }

    fun submit(owner: LifecycleOwner, content: String,
               paths: List<String> = emptyList()){
        if (paths.isEmpty()){
            submitContent(emptyList(),content)
        }else{
            // Remembers the value LiveData already holds; since a new observer receives that value
            // immediately, the identity check below skips this earlier upload result.
            val last = ossModel.ossFileLiveData.value
            // Drops this owner's observers from earlier submits, so one upload result does not
            // trigger several mutations.
            ossModel.ossFileLiveData.removeObservers(owner)
            ossModel.upload(paths = paths)
            ossModel.ossFileLiveData.observe(owner, Observer {
                // Compares by reference, so only the exact remembered object is skipped.
                if (it === last) return@Observer
                if (!it.isFinish){
                    submitLiveData.postValue(
                        ProgressLiveResult(false, progress = it.progress)
                    )
                }else{
                    if (it.isSuc){
                        // The uploaded FileBean list becomes the attachments of the mutation.
                        submitContent(it.data,content)
                    }else{
                        submitLiveData.postValue(
                            ProgressLiveResult(true,false, errorMessage = it.errorMessage)
                        )
                    }
                }
            })
        }
    }

    private fun submitContent(fileBeans:List<FileBean>?,content:String){
        launch(Dispatchers.IO){
            try {
            // Missing name or key become empty strings and a missing type becomes IMAGE. valueOf
            // throws for an unknown type name, and the catch below reports that as a failure.
            val fileInputs = fileBeans?.map {
                val name = it.name ?: ""
                val key = it.key ?: ""
                val type = it.type?:"IMAGE"
                SysFileInputInput.builder()
                    .name(name)
                    .key(key)
                    .type(SysFileType.valueOf(type))
                    .size(it.size).build()
            }
            val inputInput = UserFbInput.builder().content(content)
                .fileInputs(fileInputs ?: emptyList()).build()
            val mutation = FbSaveMutation.builder().fb(inputInput).build()
            // Runs inside the IO-dispatcher coroutine launched above, off the main thread.
            val data: FbSaveMutation.Data = apolloMutate(mutation)
            val flag = data.fbSave()?.fragments()?.fragResultT_UserFeedback()
            // Success needs both a present fragment and a true status.
            if (flag!= null && flag.status()){
                submitLiveData.postValue(
                    ProgressLiveResult(true,true, data = "提交成功")
                )
            }else{
                submitLiveData.postValue(
                    ProgressLiveResult(true,false, errorMessage = flag?.msg()?:"提交失败")
                )
            }
            } catch (e: Exception) {
                // Any exception, including one from building inputs, posts a failure with its
                // message or the fixed fallback text.
                submitLiveData.postValue(
                    ProgressLiveResult(true,false, errorMessage = e.message ?: "提交失败")
                )
            }
        }
    }
}
