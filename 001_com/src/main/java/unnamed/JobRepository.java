/*
 * Loads a two-level job list of groups, each with named sub-entries, and answers lookups between
 * ids, names and list positions. On the first query the list is read from a cached file through
 * FileUtils3. It falls back to the job.json asset when that file is missing, fails to parse or
 * parses to null. The result is kept in the singleton's jobs field, which every query method loads
 * when it is null and then shares.
 */
package unnamed;

import com.evdanix.tool_core.entity.SelectorJobEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class JobRepository {

  private List<SelectorJobEntity> jobs;
  /**
   * With double-checked locking, volatile makes the fully built instance visible to other threads
   * once it is published.
   */
  private static volatile JobRepository instance;
  private JobRepository(){
  }
  public static JobRepository getInstance(){
    if (instance==null){

      synchronized (JobRepository.class) {
        if (instance==null) {
          instance=new JobRepository();

        }
      }
    }
    return instance;
  }

  private List<SelectorJobEntity> getJobListByFile(){
    Gson gson=new Gson();
    // Cleared first so an absent or unreadable file always leads to the asset fallback below.
    jobs=null;
    if (FileUtils3.isFileExsit(FileUtils3.getJobName())){
      try {
        jobs=gson.fromJson(FileUtils3.readFile2String(FileUtils3.getJobName(),null), (new TypeToken<List<SelectorJobEntity>>() {}.getType()));
      }catch (Exception e){
        Log.e("ReuseCoreApi", "解析getJobListByFile文件出现异常");
        // A corrupt cache file is deleted so the next load does not fail on it again.
        FileUtils3.deleteFile(FileUtils3.getJobName());
        jobs=null;
      }
    }
    if (jobs==null){
      getDateByAssets();
    }

    return jobs;
  }
  public void getDateByAssets(){


    try {
      Gson gson=new Gson();
      InputStream inputStream = AppContextHolder.context().getAssets().open("job.json");
      // The buffer is sized from available() and filled by a single read call.
      int ava=inputStream.available();
      byte[] buffer = new byte[ava];
      //4.读数据
      inputStream.read(buffer);
      //5.释放资源
      inputStream.close();
      String mjson=new String(buffer,"UTF-8");
      jobs=gson.fromJson(mjson, (new TypeToken<List<SelectorJobEntity>>() {}.getType()));

    }catch (Exception e){
      // Failures are only logged, and jobs keeps its previous value, which is null when called
      // from getJobListByFile.
      Log.e("LG", "assets解析map文件出现异常");
    }
  }

  /**
   * 根据id返回没有对应的职业数据
   * @param id1 第一Id
   * @param id2 第二Id
   * @return 数组第一位是职业名字，第二位是 细分领域名字
   */
  public String[] getDateById(int id1,int id2){
    if (jobs==null){
      getJobListByFile();
    }
    if (jobs==null){
      return null;
    }
    // Unfound slots stay null. An unknown id1 gives [null, null], and a known id1 with an unknown
    // id2 gives [groupName, null]. The method returns null only when no list could be loaded.
    String[] jobresult=new String[2];
    for (SelectorJobEntity item:jobs) {
      if (item.getId()==id1){
        jobresult[0]=item.getName();
        List<SelectorJobEntity.JobEntity> list= item.getDatas();
        for (SelectorJobEntity.JobEntity item1:list) {
          if (item1.getId()==id2){
            jobresult[1]=item1.getName();
            return jobresult;
          }
        }
        return jobresult;
      }
    }
    return jobresult;
  }

  /**根据名字返回id数值
   * @param name1 职业名字
   * @param name2 二级名字
   * @return 对应的两个id
   */
  public int[] getId(String name1,String name2){
    if (jobs==null){
      getJobListByFile();
    }
    if (jobs==null){
      return null;
    }
    // Slots default to 0, so an unmatched name yields 0, the same as a real id of 0. Every entry's
    // name must be non-null, or equals throws.
    int[] jobresult=new int[2];
    for (SelectorJobEntity item:jobs) {
      if (item.getName().equals(name1)){
        jobresult[0]=item.getId();
        List<SelectorJobEntity.JobEntity> list= item.getDatas();
        for (SelectorJobEntity.JobEntity item1:list) {
          if (item1.getName().equals(name2)){
            jobresult[1]=item1.getId();
            return jobresult;
          }
        }
        return jobresult;
      }
    }
    return jobresult;
  }

  public int[] getIndexById(int id1,int id2){
    // Defaults to {0, 0}, so an unknown id1 or id2 and an unloadable list all report the first
    // positions.
    int[] jobindex=new int[]{0,0};
    if (jobs==null){
      getJobListByFile();
    }
    if (jobs==null){
      return jobindex;
    }else {
      for (int i=0;i< jobs.size();i++) {
       SelectorJobEntity item=jobs.get(i);
       if (item.getId()!=id1){
         continue;
       }
       jobindex[0]=i;
        // The inner list comes from the group that matched id1.
        List<SelectorJobEntity.JobEntity> list= jobs.get(i).getDatas();
        for (int j=0;j<list.size();j++) {
          if (list.get(j).getId()==id2){
            jobindex[1]=j;
            break;
          }

        }
        // The first group whose id matches wins; an unknown id2 leaves the second slot 0.
        return jobindex;
      }
    }
    return jobindex;
  }

  public List<Object> getStrings(){
    if (jobs==null){
      getJobListByFile();
    }
    if (jobs==null){
      return null;
    }
    // Parallel lists: strings2 at index i holds the sub-entry names of the group named at strings1
    // index i.
    List<String> strings1=new ArrayList<>();
    List<List<String>> strings2=new ArrayList<>();
    for (SelectorJobEntity item:jobs) {
      strings1.add(item.getName());
      List<SelectorJobEntity.JobEntity> list= item.getDatas();
      List<String> strings3=new ArrayList<>();
      for (SelectorJobEntity.JobEntity item2:list) {
        strings3.add(item2.getName());
      }
      strings2.add(strings3);
    }
    // Returns a raw two-element list, so callers must cast each part; groups A{a1,a2} and B{b1}
    // give [[A, B], [[a1, a2], [b1]]].
    List<Object> srr=new ArrayList<>();
    srr.add(strings1);
    srr.add(strings2);
    return srr;
  }

}
