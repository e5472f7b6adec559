/*
 * Carries the state of one running workflow record: the record and its module, the current, active
 * and past steps, the actions available next, candidate next owners and copy recipients, the
 * organization tree, opinions, attachments and related records, plus flags and reminder settings.
 * It has no behaviour beyond paired getters and setters, each of which stores or returns the
 * reference unchanged, so arrays passed in are shared with the caller rather than copied. Every
 * field starts as null except organtreeDisable, which starts as false.
 */
package com.quarador.LWFP.BLL.Mobile.Object;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.LWFP.BLL.Cache.OrganTree.OrganizationTree;
import com.quarador.LWFP.BLL.Object.opinions;
import com.quarador.LWFP.BO.Extend.lwfpattachment;
import com.quarador.LWFP.BO.Extend.lwfprelatedentry;

/**
 * 流程运行数据实体类
 *
 */
public class WMBRunningData
{

	private OrganizationTree organizationTree;// 组织机构

	/**
	 * Candidates for the next step's owners; singleOwner tells whether only one of them may be
	 * chosen.
	 */
	private EntityBean[] nextOwners;// 可选人员列表
	private EntityBean[] nextExtendOwners;// 可选抄送人员列表

	private WMBStep currentStep;// 当前步骤
	private WMBEntry entry;// 当前记录

	/**
	 * Can hold more than one active step, unlike the single currentStep.
	 */
	private WMBStep[] currentSteps;// 当前运行到的步骤列表
	private WMBStep[] historySteps;// 历史步骤列表

	private WMBAction[] nextActions;// 下一步操作列表

	private WMBModule module;

	/**
	 * The field shares its name with its element type; Java reads opinions as the type in
	 * declarations and as this field in expressions.
	 */
	private opinions[] opinions;// 意见征询
	private lwfpattachment[] attachments;// 附件
	private lwfprelatedentry[] relatedentrys;// 相关记录

	/**
	 * Boolean and Integer wrappers stay null until set, so unboxing a getter's result into a
	 * primitive throws NullPointerException when the value was never set.
	 */
	private Boolean singleOwner;// 是否为单选人员

	private Boolean hasExtendOwner;// 是否有抄送人

	private Boolean sendsmallnote;// 是否发送短信提醒

	private Integer remindType;

	private Integer remindDefaultType;// 默认选中的提醒方式

	private Integer viewattachement;

	private Boolean enableHandsign;// 是否可以签名

	// 表示是否启用组织树.(true为不启用)
	private Boolean organtreeDisable = false;;

	public WMBEntry getEntry()
	{
		return entry;
	}

	public void setEntry(WMBEntry entry)
	{
		this.entry = entry;
	}

	public WMBStep getCurrentStep()
	{
		return currentStep;
	}

	public void setCurrentStep(WMBStep currentStep)
	{
		this.currentStep = currentStep;
	}

	public WMBStep[] getHistorySteps()
	{
		return historySteps;
	}

	public void setHistorySteps(WMBStep[] historySteps)
	{
		this.historySteps = historySteps;
	}

	public WMBAction[] getNextActions()
	{
		return nextActions;
	}

	public void setNextActions(WMBAction[] nextActions)
	{
		this.nextActions = nextActions;
	}

	public WMBModule getModule()
	{
		return module;
	}

	public void setModule(WMBModule module)
	{
		this.module = module;
	}

	public EntityBean[] getNextOwners()
	{
		return nextOwners;
	}

	/**
	 * Stores the caller's array itself, so later edits to that array show through getNextOwners.
	 */
	public void setNextOwners(EntityBean[] nextOwners)
	{
		this.nextOwners = nextOwners;
	}

	public EntityBean[] getNextExtendOwners()
	{
		return nextExtendOwners;
	}

	public void setNextExtendOwners(EntityBean[] nextExtendOwners)
	{
		this.nextExtendOwners = nextExtendOwners;
	}

	public Boolean getSingleOwner()
	{
		return singleOwner;
	}

	public void setSingleOwner(Boolean singleOwner)
	{
		this.singleOwner = singleOwner;
	}

	public Boolean getHasExtendOwner()
	{
		return hasExtendOwner;
	}

	public void setHasExtendOwner(Boolean hasExtendOwner)
	{
		this.hasExtendOwner = hasExtendOwner;
	}

	public Boolean getSendsmallnote()
	{
		return sendsmallnote;
	}

	public void setSendsmallnote(Boolean sendsmallnote)
	{
		this.sendsmallnote = sendsmallnote;
	}

	public Integer getRemindType()
	{
		return remindType;
	}

	public void setRemindType(Integer remindType)
	{
		this.remindType = remindType;
	}

	public Integer getRemindDefaultType()
	{
		return remindDefaultType;
	}

	public void setRemindDefaultType(Integer remindDefaultType)
	{
		this.remindDefaultType = remindDefaultType;
	}

	public opinions[] getOpinions()
	{
		return opinions;
	}

	public void setOpinions(opinions[] opinions)
	{
		this.opinions = opinions;
	}

	public lwfpattachment[] getAttachments()
	{
		return attachments;
	}

	public void setAttachments(lwfpattachment[] attachments)
	{
		this.attachments = attachments;
	}

	public Integer getViewattachement()
	{
		return viewattachement;
	}

	public void setViewattachement(Integer viewattachement)
	{
		this.viewattachement = viewattachement;
	}

	public Boolean getEnableHandsign()
	{
		return enableHandsign;
	}

	public void setEnableHandsign(Boolean enableHandsign)
	{
		this.enableHandsign = enableHandsign;
	}

	public OrganizationTree getOrganizationTree()
	{
		return organizationTree;
	}

	public void setOrganizationTree(OrganizationTree organizationTree)
	{
		this.organizationTree = organizationTree;
	}

	public WMBStep[] getCurrentSteps()
	{
		return currentSteps;
	}

	public void setCurrentSteps(WMBStep[] currentSteps)
	{
		this.currentSteps = currentSteps;
	}

	public lwfprelatedentry[] getRelatedentrys()
	{
		return relatedentrys;
	}

	public void setRelatedentrys(lwfprelatedentry[] relatedentrys)
	{
		this.relatedentrys = relatedentrys;
	}

	/**
	 * Returns false unless set otherwise, because only this field has an initial value.
	 */
	public Boolean getOrgantreeDisable()
	{
		return organtreeDisable;
	}

	public void setOrgantreeDisable(Boolean organtreeDisable)
	{
		this.organtreeDisable = organtreeDisable;
	}
}
